/*
 * Applies a saved SSID list only after the device confirms it. On a 200 reply the activity's list,
 * its AP info and the adapter take the new list; otherwise a network error is shown and nothing
 * changes.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

import java.util.List;

final class SsidListSaveResultCallback implements JSONScoketAccessor.ResultCallback {
    final M1SSIDListActivity activity;
    /**
     * The list that was sent; it replaces the shown list only after a successful reply.
     */
    final List list;

    SsidListSaveResultCallback(M1SSIDListActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public <T> void onResult(T data) {
        HttpBaseResult result = (HttpBaseResult) data;
        if (result != null && result.getCode() == 200) {
            // Clearing and refilling reuses the existing list object rather than replacing the
            // reference.
            activity.ssidList.clear();
            activity.ssidList.addAll(list);
            activity.apInfoResult.setNetworkinfo(list);
            activity.ssidAdapter.notifyDataSetChanged();
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
