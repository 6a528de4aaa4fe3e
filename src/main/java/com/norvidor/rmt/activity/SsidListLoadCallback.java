/*
 * Stores the device's AP info reply on the list activity and rebuilds the list from it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.M1GetAPInfoReslut;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class SsidListLoadCallback implements JSONScoketAccessor.ResultCallback {
    final M1SSIDListActivity activity;

    SsidListLoadCallback(M1SSIDListActivity activity) {
        this.activity = activity;
    }


    @Override
    public <T> void onResult(T data) {
        activity.apInfoResult = (M1GetAPInfoReslut) data;
        // A null reply still replaces the stored AP info with null, but the refresh is skipped.
        if (activity.apInfoResult != null) {
            activity.refreshList();
        }
    }

}
