/*
 * Runnable that makes both the periodic and the timer adapter of the timer-task fragment redraw;
 * it is meant to run on the UI thread.
 */
package com.norvidor.rmt.fragment;

final class TimerAdapterRefreshRunnable implements Runnable {
    final SpMiniTimerTaskFragment fragment;

    TimerAdapterRefreshRunnable(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void run() {
        this.fragment.periodAdapter.notifyDataSetChanged();
        this.fragment.timerAdapter.notifyDataSetChanged();
    }
}
