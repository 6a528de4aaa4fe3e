/*
 * Follows one door control send: onStart marks the activity busy and onResult clears that flag
 * before reporting the outcome. The name and code kept from construction reach updateDoorState
 * only when the result code is 0, so the shown state changes only after a successful send.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class DoorControlSendCallback implements SendCallback {

    final RmCustomDoorControlActivity activity;

    final String                      name;

    final int                         code;

    DoorControlSendCallback(RmCustomDoorControlActivity activity, String name, int code) {
        super();
        this.activity = activity;
        this.name = name;
        this.code = code;
    }

    @Override
    public final void onStart() {
        // Every onResult clears this flag first, including for a null result.
        activity.busy = true;
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        activity.busy = false;
        // Code 0 passes name and code to updateDoorState; other codes toast an ErrorCodeMessages
        // text; a null result toasts err_network.
        if (result != null) {
            if (result.resultCode == 0) {
                // Name and code are passed as they were given, with nothing read from the result.
                activity.updateDoorState(name, code);
            } else {
                AppHelper.showToast(activity.mActivity, ErrorCodeMessages.getErrorMessage(activity.mActivity, result.resultCode));
            }
        } else {
            AppHelper.showToastRes(activity.mActivity, R.string.err_network);
        }
    }

}
