/*
 * Reports sending timer and periodic task lists from Sp2TimeEditActivity. onStart shows a progress
 * dialog with the setting message, and onResult dismisses it before acting on the result. onResult
 * depends on onStart having created that dialog.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class SaveTimerCallback implements SendCallback {
    final Sp2TimeEditActivity activity;
    final ArrayList periodicTasks;
    final ArrayList timerTasks;

    MyProgressDialog progressDialog;

    SaveTimerCallback(final Sp2TimeEditActivity activity, final ArrayList periodicTasks, final ArrayList timerTasks) {
        this.activity = activity;
        this.periodicTasks = periodicTasks;
        this.timerTasks = timerTasks;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }

    @Override
    public final void onResult(final SendDataResultInfo result) {
        progressDialog.dismiss();
        if (result != null && result.resultCode == 0) {
            // Only on result code 0 are the device's two task lists replaced by the lists given at
            // construction, and they are cleared first so no old entries remain. The activity then
            // goes back; on failure the device lists stay unchanged.
            activity.device.getSp2TimerTaskInfoList().clear();
            activity.device.getSp2PeriodicTaskList().clear();
            activity.device.getSp2PeriodicTaskList().addAll(periodicTasks);
            activity.device.getSp2TimerTaskInfoList().addAll(timerTasks);
            activity.back();
        } else {
            // A nonzero code shows its ErrorCodeMessages text, and a null result shows the network
            // error.
            if (result != null) {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            } else {
                AppHelper.showToastRes(activity, R.string.err_network);
            }
        }
    }
}
