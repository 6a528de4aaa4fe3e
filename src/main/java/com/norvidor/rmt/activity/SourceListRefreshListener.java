/*
 * Pages through SD paths on pull-to-refresh. With no known page count it reloads from the first
 * page, while pages remain it requests the next one, and otherwise it just ends the refresh.
 */
package com.norvidor.rmt.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SourceListRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final M1SDSoureListActivity activity;

    SourceListRefreshListener(M1SDSoureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (activity.pageCount <= 0) {
            activity.page = 0;
            activity.pathParam.setPage(activity.page);
            activity.loadSdPaths();
        } else {
            // Pages are zero-based: with pageCount 3, page 1 requests page 2, while page 2 is the
            // last and only stops the indicator.
            if (activity.page < activity.pageCount - 1) {
                // Only the request's page advances here; activity.page is updated later from the
                // reply.
                activity.pathParam.setPage(activity.page + 1);
                activity.loadSdPaths();
            } else {
                activity.pullToRefresh.onRefreshComplete();
            }
        }
    }

}
