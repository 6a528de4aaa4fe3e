/*
 * Follows one door lock send: onStart sets the activity's busy flag and onResult clears it. Only a
 * result code of 0 hands the code kept from construction to updateLockState; other codes and a
 * null result show a toast, using the activity as context.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class DoorLockSendCallback implements SendCallback {

    final RmCustomDoorLockControlActivity activity;

    final int                             code;

    DoorLockSendCallback(RmCustomDoorLockControlActivity activity, int code) {
        super();
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onStart() {
        // Cleared at the top of onResult for every outcome, so a failed send also resets it.
        activity.busy = true;
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        activity.busy = false;
        // Code 0 passes code to updateLockState; other codes toast an ErrorCodeMessages text; null
        // toasts err_network.
        if (result != null) {
            if (result.resultCode == 0) {
                activity.updateLockState(code);
            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }

}
