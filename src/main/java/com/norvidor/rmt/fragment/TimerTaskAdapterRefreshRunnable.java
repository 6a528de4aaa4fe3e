/*
 * Runnable that notifies both the periodic and the timer adapter of the timer-task fragment, so
 * both lists redraw in one UI-thread pass.
 */
package com.norvidor.rmt.fragment;

final class TimerTaskAdapterRefreshRunnable implements Runnable {
    final SpMiniTimerTaskFragment fragment;

    TimerTaskAdapterRefreshRunnable(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void run() {
        this.fragment.periodAdapter.notifyDataSetChanged();
        this.fragment.timerAdapter.notifyDataSetChanged();
    }
}
