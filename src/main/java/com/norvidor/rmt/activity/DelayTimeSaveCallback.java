/*
 * Reports the progress and outcome of a send that saves periodic and timer task lists to an SpMini
 * device. onStart opens a progress dialog with the "setting" message, and onResult closes it
 * before reading the reply. On result code 0, the device's task lists are replaced with the lists
 * given to the constructor and the activity goes back. Otherwise a toast shows the device's error
 * message, or a network error when no result arrived.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class DelayTimeSaveCallback implements SendCallback {
    final SpMiniDelayTimeEditActivity activity;
    final ArrayList periodicTasks;
    final ArrayList timerTasks;
    MyProgressDialog progressDialog;
    
    DelayTimeSaveCallback(SpMiniDelayTimeEditActivity spminiDelayTimeEditActivity, ArrayList periodicTaskList,
        ArrayList timerTaskList) {
        activity = spminiDelayTimeEditActivity;
        periodicTasks = periodicTaskList;
        timerTasks = timerTaskList;
    }
    
    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }
    
    @Override
    public final void onResult(SendDataResultInfo result) {
        // progressDialog is only assigned in onStart, so onStart must have run before onResult.
        progressDialog.dismiss();
        if (result != null && result.resultCode == 0) {
            // Each list is cleared before addAll, so the device copy holds exactly the saved
            // entries and no copies of old ones.
            activity.device.getSp2TimerTaskInfoList().clear();
            activity.device.getSp2PeriodicTaskList().clear();
            activity.device.getSp2PeriodicTaskList().addAll(periodicTasks);
            activity.device.getSp2TimerTaskInfoList().addAll(timerTasks);
            activity.back();
            return;
        }
        if (result != null) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            return;
        }
        AppHelper.showToastRes(activity, R.string.err_network);
    }
}
