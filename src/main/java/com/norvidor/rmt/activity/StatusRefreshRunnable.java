/*
 * Wraps one update of HonyarMs4TimerEditActivity's selectedIndex so it can be run later or on
 * another thread.
 */
package com.norvidor.rmt.activity;

final class StatusRefreshRunnable implements Runnable {
    final HonyarMs4TimerEditActivity activity;

    StatusRefreshRunnable(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Stores whatever queryPeriodCount returns for this activity.
        activity.selectedIndex = HonyarMs4TimerEditActivity.queryPeriodCount(activity);

    }
}
