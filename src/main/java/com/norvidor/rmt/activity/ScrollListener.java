/*
 * Holds the timer list activity for border scroll events from BorderScrollView; it declares no
 * handler methods of its own.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.BorderScrollView;

final class ScrollListener implements BorderScrollView.OnBorderScrollListener {
    final HonyarMs4TimerListActivity activity;

    ScrollListener(HonyarMs4TimerListActivity honyarms4timerlistactivity) {
        activity = honyarms4timerlistactivity;
    }
}
