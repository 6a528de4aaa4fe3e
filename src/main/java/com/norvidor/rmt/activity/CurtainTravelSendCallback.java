/*
 * Send callback for travel setting commands. busy is true from start until the result arrives.
 * Success shows nothing; only error codes or a null result show a toast.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class CurtainTravelSendCallback implements SendCallback {
    final RmCurtainSetTravelActivity activity;

    CurtainTravelSendCallback(RmCurtainSetTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.busy = true;
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        this.activity.busy = false;
        if (result != null) {
            // Only a nonzero code shows a toast, since code 0 is success and needs no feedback
            // here.
            if (result.resultCode != 0) {
                AppHelper.showToast(this.activity, ErrorCodeMessages.getErrorMessage(this.activity, result.resultCode));
            }
        } else {
            AppHelper.showToastRes(this.activity, R.string.err_network);
        }
    }
}
