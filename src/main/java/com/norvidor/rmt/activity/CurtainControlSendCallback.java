/*
 * Send callback for one curtain control command. It keeps the command and value so the screen can
 * be refreshed from them on success.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class CurtainControlSendCallback implements SendCallback {
    final RmCurtainControlActivity activity;
    final String command;
    final int value;

    CurtainControlSendCallback(RmCurtainControlActivity activity, String command, int value) {
        this.activity = activity;
        this.command = command;
        this.value = value;
    }

    @Override
    public final void onStart() {
        // busy is set at start and cleared first thing in onResult, so it is cleared on success,
        // error and null alike.
        this.activity.busy = true;
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        this.activity.busy = false;
        if (result != null) {
            if (result.resultCode == 0) {
                // Result code 0 is success; only then is the screen state updated with the stored
                // command and value.
                RmCurtainControlActivity.refreshControlState(this.activity, this.command, this.value);
            } else {
                // A nonzero code is turned into a message by ErrorCodeMessages.
                AppHelper.showToast(this.activity, ErrorCodeMessages.getErrorMessage(this.activity, result.resultCode));
            }
        } else {
            // A null result gets the generic network error text.
            AppHelper.showToastRes(this.activity, R.string.err_network);
        }
    }
}
