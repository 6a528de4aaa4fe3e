/*
 * Tracks one send to the dehumidifier: onStart sets the activity's paused flag, and onResult
 * clears it whatever the outcome. A null result shows a network-error toast, and a nonzero
 * resultCode shows the message ErrorCodeMessages gives for that code; a zero code shows nothing.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class DeyeSendCallback implements SendCallback {

    final DeyeDehumidifierActivity activity;

    DeyeSendCallback(final DeyeDehumidifierActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onResult(final SendDataResultInfo result) {
        activity.paused = false;
        if (result != null) {
            if (result.resultCode != 0) {
                AppHelper.showToast(activity.context, ErrorCodeMessages.getErrorMessage(activity.context, result.getResultCode()));
            }
        } else {
            AppHelper.showToastRes(activity.context, R.string.err_network);
        }
    }

    @Override
    public final void onStart() {
        activity.paused = true;
    }
}
