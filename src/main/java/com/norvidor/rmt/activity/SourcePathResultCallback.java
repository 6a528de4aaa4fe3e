/*
 * Handles the SD path reply. It stores the total and page on the activity for the refresh
 * listener, appends the entries through addPathResult and redraws the list.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.M1GetSDPathResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class SourcePathResultCallback implements JSONScoketAccessor.ResultCallback {
    final M1SDSoureListActivity activity;

    SourcePathResultCallback(M1SDSoureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onResult(T data) {
        M1GetSDPathResult result = (M1GetSDPathResult) data;
        // A null reply changes no state, but the refresh below still runs, so the pull indicator
        // is stopped either way.
        if (result != null) {
            activity.pageCount = result.getTotal();
            activity.page = result.getPage();
            M1SDSoureListActivity.addPathResult(activity, result);
            activity.adapter.notifyDataSetChanged();
        }
        activity.pullToRefresh.onRefreshComplete();
    }
}
