/*
 * Tracks one switch send for a given section and slot. It marks the screen busy when the send
 * starts. On the result, it clears busy and then either recolours that section and slot or shows
 * an error toast.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class SwitchSendResultCallback implements SendCallback {

    final RmCustomSwitchActivity activity;
    final int section, slot;

    SwitchSendResultCallback(RmCustomSwitchActivity activity, int section, int slot) {
        this.activity = activity;
        this.section = section;
        this.slot = slot;
    }

    @Override
    public void onStart() {

        activity.busy = true;

    }

    @Override
    public void onResult(SendDataResultInfo result) {

        activity.busy = false;
        // A null result shows the network error toast. Code 0 counts as success, and any other
        // code is turned into a message by ErrorCodeMessages.
        if (result != null) {
            if (result.resultCode == 0) {
                // Colours change only after a successful reply, so a failed send leaves the
                // buttons as they were.
                RmCustomSwitchActivity.updateButtonColors(activity, section, slot);
            } else {
                String errorMsg = ErrorCodeMessages.getErrorMessage(activity, result.resultCode);
                AppHelper.showToast(activity, errorMsg);
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }

    }

}
