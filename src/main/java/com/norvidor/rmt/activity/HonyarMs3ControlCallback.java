/*
 * Tracks one switch-control command on the MS3 screen. onStart sets the activity's clickLocked
 * flag and shows a progress dialog. onResult dismisses the dialog, then either copies the parsed
 * key, USB and over-current states into the activity's resultInfo and redraws the switches, or
 * toasts the message for a non-zero result code.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.ms3jni.HonyarMs3SwitchState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class HonyarMs3ControlCallback implements SendCallback {
    MyProgressDialog progressDialog;
    final HonyarMs3Activity activity;

    HonyarMs3ControlCallback(HonyarMs3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.clickLocked = true;
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.controling);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        // progressDialog is only assigned in onStart, so onResult expects onStart to have run
        // first.
        progressDialog.dismiss();
        if (result != null) {
            if (result.resultCode == 0) {
                // A null parse leaves resultInfo and the switch views unchanged.
                HonyarMs3SwitchState state = activity.honyarParser.parseControlHonyarMs3SwitchResult(result.data);
                if (state != null) {
                    activity.resultInfo.k1State = state.k1State;
                    activity.resultInfo.k2State = state.k2State;
                    activity.resultInfo.k3State = state.k3State;
                    activity.resultInfo.usbState = state.usbState;
                    activity.resultInfo.usbOverCurState = state.usbOverCurState;
                    activity.refreshSwitchViews();
                }
            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            }
        }
        // Runs for null, failed and successful results alike. The refresh callback skips redrawing
        // while clickLocked is set, so its redraws resume after every reply.
        activity.clickLocked = false;
    }
}
