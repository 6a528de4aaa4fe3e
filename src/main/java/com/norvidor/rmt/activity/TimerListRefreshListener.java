/*
 * Handles pull-to-refresh on the timer list. Outside delete mode it queries the timer list again.
 * In delete mode it ends the refresh at once, leaving the list and the selection untouched.
 */
package com.norvidor.rmt.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class TimerListRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final RmTimerListActivity activity;

    TimerListRefreshListener(RmTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!activity.deleteMode) {
            RmTimerListActivity.queryTimerList(activity);
        } else {
            activity.refreshLayout.onRefreshComplete();
        }
    }
}
