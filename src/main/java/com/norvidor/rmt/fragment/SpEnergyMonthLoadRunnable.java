/*
 * Runnable that starts a fresh month-data load task on its fragment each time it runs.
 */
package com.norvidor.rmt.fragment;

final class SpEnergyMonthLoadRunnable implements Runnable {

    SpEnergyMonthLoadRunnable(SpEnergyMonthFragment fragment) {
        this.fragment = fragment;
    }

    final SpEnergyMonthFragment fragment;

    @Override
    public final void run() {
        this.fragment.new LoadMonthDataTask().execute();
    }
}
