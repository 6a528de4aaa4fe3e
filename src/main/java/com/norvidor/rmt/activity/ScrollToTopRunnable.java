/*
 * When run, scrolls the timer list activity's scroll view back to its top-left origin.
 */
package com.norvidor.rmt.activity;

final class ScrollToTopRunnable implements Runnable {
    final HonyarMs4TimerListActivity activity;

    ScrollToTopRunnable(HonyarMs4TimerListActivity honyarms4timerlistactivity) {
        activity = honyarms4timerlistactivity;
    }

    @Override
    public final void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
