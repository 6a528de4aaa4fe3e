/*
 * Handles the device's reply to saving SSID settings. On success it copies the saved network list
 * into the activity's AP info, returns that info to the caller, closes the screen and shows a
 * success toast.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1SaveSSOIDParam;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class SsidEditResultCallback implements JSONScoketAccessor.ResultCallback {
    final M1SSIDEditActivity activity;
    final M1SaveSSOIDParam param;

    SsidEditResultCallback(M1SSIDEditActivity activity, M1SaveSSOIDParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public <T> void onResult(T data) {
        HttpBaseResult result = (HttpBaseResult) data;
        // Success needs a non-null reply with code 200. A null reply or any other code only shows
        // a network error and keeps the screen open.
        if (result != null && result.getCode() == 200) {
            activity.apInfoResult.setNetworkinfo(param.getNetworkinfo());
            Intent intent = new Intent();
            intent.putExtra("INTENT_LIST", activity.apInfoResult);
            activity.setResult(Activity.RESULT_OK, intent);
            // The result is set before back() so the caller receives the updated info.
            activity.back();
            AppHelper.showToastRes(activity, R.string.save_success);
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
