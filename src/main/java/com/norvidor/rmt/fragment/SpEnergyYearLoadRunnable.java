/*
 * Runnable that starts a fresh year-energy load task on its fragment each time it runs.
 */
package com.norvidor.rmt.fragment;

final class SpEnergyYearLoadRunnable implements Runnable {

    SpEnergyYearLoadRunnable(SpEnergyYearFragment fragment) {
        this.fragment = fragment;
    }

    final SpEnergyYearFragment fragment;

    @Override
    public final void run() {
        this.fragment.new YearEnergyLoadTask().execute();
    }
}
