/*
 * Receives the access point info for the settings screen and shows the name of the connected
 * network.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.M1GetAPInfoReslut;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class MoreSetApInfoCallback implements JSONScoketAccessor.ResultCallback {
    final M1MoreSetActivity activity;

    MoreSetApInfoCallback(M1MoreSetActivity moreSetActivity) {
        activity = moreSetActivity;
    }

    @Override
    public final <T> void onResult(T data)
    {
        // The field is overwritten even with null, and MoreSetSsidClickListener later passes it on
        // as is. Display runs only for a non-null result.
        activity.apInfoResult = (M1GetAPInfoReslut)data;
        if(activity.apInfoResult != null)
            M1MoreSetActivity.showConnectedSsid(activity, activity.apInfoResult);
    }
}
