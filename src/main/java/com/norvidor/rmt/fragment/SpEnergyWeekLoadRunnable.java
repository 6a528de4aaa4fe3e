/*
 * Runnable that starts a fresh week-energy load task on its fragment each time it runs.
 */
package com.norvidor.rmt.fragment;

final class SpEnergyWeekLoadRunnable implements Runnable {

    SpEnergyWeekLoadRunnable(SpEnergyWeekFragment fragment) {
        this.fragment = fragment;
    }

    final SpEnergyWeekFragment fragment;

    @Override
    public final void run() {
        this.fragment.new WeekEnergyLoadTask().execute();
    }
}
