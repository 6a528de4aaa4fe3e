/*
 * Tracks a command sent to the air conditioner. onStart raises the activity's sending flag and
 * onResult clears it. On success the reply bytes are parsed into a new currentInfo and the screen
 * is refreshed.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class SuperAcSendResultCallback implements SendCallback {
    final SuperAcActivity activity;

    SuperAcSendResultCallback(SuperAcActivity context) {
        activity = context;
    }
    
    @Override
    public final void onStart() {
        activity.sending = true;
    }
    
    @Override
    public final void onResult(SendDataResultInfo result) {
        activity.sending = false;
        if (null != result) {
            int errCode = result.resultCode;
            if (errCode == 0) {
                // The parsed reply replaces currentInfo as a whole, so later edits start from the
                // state the device reported.
                activity.currentInfo = activity.superAppParser
                        .parseSuperAcInfo(result.data);
                
                activity.updateUi();
            } else {
                // A nonzero result code is shown as its mapped message. A null result shows the
                // generic network error instead.
                AppHelper.showToast(
                        activity,
                        ErrorCodeMessages.getErrorMessage(activity,
                                errCode));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
