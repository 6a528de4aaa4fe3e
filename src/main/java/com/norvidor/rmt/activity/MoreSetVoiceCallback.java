/*
 * Applies a voice reminder change on the settings screen once the device confirms it; value is the
 * setting that was requested.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class MoreSetVoiceCallback implements JSONScoketAccessor.ResultCallback {
    final M1MoreSetActivity activity;
    final int value;

    MoreSetVoiceCallback(M1MoreSetActivity moreSetActivity, int value) {
        activity = moreSetActivity;
        this.value = value;
    }

    @Override
    public final <T> void onResult(T data)
    {
        HttpBaseResult result = (HttpBaseResult)data;
        if(result != null && result.getCode() == 200)
        {
            // Only code 200 updates the cached deviceInfoResult before refreshSwitches. On null or
            // any other code, the cache keeps its old value and a network error toast is shown.
            activity.deviceInfoResult.setVoiceRemaind(value);
            activity.refreshSwitches();
        } else
            AppHelper.showToastRes(activity, R.string.err_network);
    }
}
