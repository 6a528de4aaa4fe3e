package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

/**
 * Saves one delay-time slot. On success it stores the value in the device's cached delay table and
 * closes the edit screen. Otherwise the screen stays open.
 */
final class DelayTimeSaveCallback3 implements SendCallback {

    final int value;
    final int index;

    MyProgressDialog dialog;

    DelayTimeSaveCallback3(HonyarMs4DelayTimeEditActivity activity, int index,
            int value) {
        this.activity = activity;
        this.index = index;
        this.value = value;
    }

    @Override
    public void onStart() {
        dialog = MyProgressDialog.show(activity);
        dialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        // Dismissed before branching, so the dialog from onStart closes on success, device error
        // and null result alike.
        dialog.dismiss();
        if (result != null && result.resultCode == 0) {
            // The cache is keyed by the sub-device number plus one, so sub-device 0 is stored
            // under 1.
            activity.device.getHonyarMs4DelayTime().sethonyarMs4DelayTime(
                    activity.device.getSubDevice() + 1, index, value);
            activity.finish();
        } else if (result != null) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }

    }
    
    final HonyarMs4DelayTimeEditActivity activity;
}
