/*
 * Send callback for saving SP timer tasks: it shows a "setting" progress dialog when sending
 * starts and handles the result when it arrives. On result code zero it clears the device's two
 * cached lists, the timer list and the periodic list. It then refills each from the matching
 * constructor list and goes back. A non-zero code shows its mapped error message, and a null
 * result shows the network error.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class SpMiniTimerSaveCallback implements SendCallback {
    final SpMiniTimeTaskEditActivity activity;
    final ArrayList periodicTasks;
    final ArrayList timerTasks;
    /**
     * Created in onStart and dismissed in onResult, so onResult depends on onStart having run
     * first.
     */
    MyProgressDialog progressDialog;
    
    SpMiniTimerSaveCallback(SpMiniTimeTaskEditActivity activity, ArrayList periodicTasks, ArrayList timerTasks) {
        super();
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
    public final void onResult(SendDataResultInfo result) {
        progressDialog.dismiss();
        if (result != null && result.resultCode == 0) {
            activity.device.getSp2TimerTaskInfoList().clear();
            activity.device.getSp2PeriodicTaskList().clear();

            activity.device.getSp2PeriodicTaskList().addAll(periodicTasks);
            activity.device.getSp2TimerTaskInfoList().addAll(timerTasks);

            activity.back();
            
        } else if (result != null) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
