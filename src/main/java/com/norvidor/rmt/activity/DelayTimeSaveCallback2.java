/*
 * Send callback for saving the delay task: it shows a "setting" progress dialog when sending
 * starts and handles the result when it arrives. Only result code zero counts as success. In that
 * case the device's four cached lists (timer, periodic, cycle and anti-theft) are each cleared and
 * then refilled from the lists given to the constructor, and the activity goes back. A non-zero
 * code shows the message that ErrorCodeMessages maps it to, and a null result shows the network
 * error.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class DelayTimeSaveCallback2 implements SendCallback {
    final SpMiniV2DelayTimeEditActivity activity;
    final ArrayList periodicTasks;
    final ArrayList cycleTasks;
    final ArrayList timerTasks;
    final ArrayList antiTheftTasks;
    /**
     * Created in onStart and dismissed in onResult, so onResult depends on onStart having run
     * first.
     */
    MyProgressDialog progressDialog;
    
    /**
     * Periodic tasks come before timer tasks in this parameter list, the opposite of the cycle and
     * period callbacks, so callers must keep this order.
     */
    DelayTimeSaveCallback2(SpMiniV2DelayTimeEditActivity activity, ArrayList periodicTasks, ArrayList timerTasks, ArrayList cycleTasks, ArrayList antiTheftTasks) {
        super();
        this.activity = activity;
        this.periodicTasks = periodicTasks;
        this.timerTasks = timerTasks;
        this.cycleTasks = cycleTasks;
        this.antiTheftTasks = antiTheftTasks;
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
            activity.device.getSpminiInfo().timerTaskList.clear();
            activity.device.getSpminiInfo().periodicTaskList.clear();
            activity.device.getSpMiniCycleTaskList().clear();
            activity.device.getSpMiniAntiTheftTimeList().clear();
            
            activity.device.getSpminiInfo().periodicTaskList.addAll(periodicTasks);
            activity.device.getSpminiInfo().timerTaskList.addAll(timerTasks);
            activity.device.getSpMiniCycleTaskList().addAll(cycleTasks);
            activity.device.getSpMiniAntiTheftTimeList().addAll(antiTheftTasks);
            
            activity.back();
            
        } else if (result != null) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
