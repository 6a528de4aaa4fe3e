/*
 * Send callback for the lightmates screen. It marks the activity busy when sending starts. On the
 * result it either refreshes device state on code 0 or shows an error toast, then clears busy.
 */
package com.norvidor.rmt.activity;


import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class SendResultCallback implements SendCallback {
    final LightmatesActivity activity;

    SendResultCallback(LightmatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // busy stays true from onStart until onResult finishes.
        this.activity.busy = true;
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        // A null result shows the network error. A nonzero code shows its mapped message. Only
        // code 0 calls refreshDeviceState.
        if (result != null) {
            if (result.resultCode == 0) {
                this.activity.refreshDeviceState();
            } else {
                // The message text comes from ErrorCodeMessages for the reply's code.
                AppHelper.showToast(this.activity.context, ErrorCodeMessages.getErrorMessage(this.activity.context, result.getResultCode()));
            }
        } else {
            AppHelper.showToastRes(this.activity.context, R.string.err_network);
        }
        // busy is cleared on every path, the null and error cases included, after the toast or the
        // refresh.
        this.activity.busy = false;
    }
}
