/*
 * Send callback for curtain commands: sets the activity's paused flag while a send is in flight,
 * then reports a failure as a toast. A success shows nothing.
 */
package com.norvidor.rmt.activity;

import android.content.Context;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;

final class DooyaCurtainSendCallback implements com.norvidor.rmt.udp.SendCallback {
    final DooyaCurtainActivity activity;

    DooyaCurtainSendCallback(final DooyaCurtainActivity dooyaCurtainActivity) {
        super();
        this.activity = dooyaCurtainActivity;
    }

    @Override
    public final void onResult(final SendDataResultInfo sendDataResultInfo) {
        // Cleared before the result is checked, so a null result or an error code also ends the
        // paused state.
        this.activity.paused = false;
        if (sendDataResultInfo != null) {
            // Result code 0 is success and stays silent. Any other code is turned into text by
            // ErrorCodeMessages.
            if (sendDataResultInfo.resultCode != 0) {
                AppHelper.showToast((Context) this.activity, ErrorCodeMessages.getErrorMessage(this.activity, sendDataResultInfo.getResultCode()));
            }
        } else {
            // A null result is reported as a network error.
            AppHelper.showToastRes(this.activity, R.string.err_network);
        }
    }

    @Override
    public final void onStart() {
        // Set when the send begins and cleared only in onResult.
        this.activity.paused = true;
    }
}
