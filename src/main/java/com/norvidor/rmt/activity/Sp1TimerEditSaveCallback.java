/*
 * Wraps a timer save with a progress dialog showing the setting message. On result code 0 it
 * stores the sent periodic task list on the device and leaves the editor. Other codes toast the
 * mapped error, and a missing result toasts the network error, and in both cases the editor stays
 * open.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class Sp1TimerEditSaveCallback implements SendCallback {
    /**
     * Created in onStart. onResult dismisses it and so needs onStart to have run first.
     */
    MyProgressDialog  progressDialog;
    final Sp1TimerEditActivity activity;
    /**
     * The list that was sent. It is applied to the device only after success.
     */
    final ArrayList   periodicTasks;

    Sp1TimerEditSaveCallback(Sp1TimerEditActivity activity, ArrayList periodicTasks) {
        this.activity = activity;
        this.periodicTasks = periodicTasks;
    }

    @Override
    public void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        progressDialog.dismiss();
        if (result != null && result.resultCode == 0) {
            activity.device.setSp1PeriodicTaskList(periodicTasks);
            // Leaves the editor only after the device list has been updated.
            activity.back();
        } else if (result != null) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
