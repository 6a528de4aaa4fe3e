/*
 * Handles the outcome of a control command for the SuperAppAir screen. The activity's busy flag is
 * set when sending starts and cleared when a result arrives. A successful reply is logged as hex,
 * parsed into a new currentInfo and drawn with refreshUi.
 */
package com.norvidor.rmt.activity;

import android.util.Log;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class SuperAppAirSendResultCallback implements SendCallback {
    final SuperAppAirActivity activity;

    SuperAppAirSendResultCallback(SuperAppAirActivity context) {
        activity = context;
    }

    @Override
    public final void onStart() {
        activity.busy = true;
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        activity.busy = false;
        if (null != result) {
            int errCode = result.resultCode;
            if (errCode == 0) {
                // result.data is dereferenced for logging and parsing, so a success result needs
                // non-null data.
                Log.i(">>>>>>>>>receive data", ""
                        + AppHelper.bytesToHexString(result.data,
                                result.data.length));
                activity.currentInfo = activity.parser.parseSuperAirInfo(result.data);
                activity.refreshUi();
            } else {
                // Device error codes become a toast through ErrorCodeMessages. A null result means
                // no reply and shows err_network.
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
