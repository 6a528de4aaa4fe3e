/*
 * Tracks one send of the edited task lists to the device. onStart shows a progress dialog.
 * onResult closes it and, on success, makes the device object's four cached lists (timer,
 * periodic, cycle, anti-theft) match the sent ones, then leaves the screen. The new lists are held
 * from construction, so the local cache changes only after the device accepts the send; on failure
 * it keeps its old contents.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class RandomTimeSendCallback implements SendCallback {
    /**
     * Assigned in onStart and dismissed in onResult, so onStart must come first.
     */
    MyProgressDialog progressDialog;
    /**
     * The four lists below are the full new contents of the device's lists, not additions to them.
     */
    final ArrayList timerTasks;
    final ArrayList periodicTasks;
    final ArrayList cycleTasks;
    final ArrayList antiTheftTasks;
    final SpMiniV2RandomTimeEditActivity activity;

    RandomTimeSendCallback(SpMiniV2RandomTimeEditActivity activity, ArrayList timerTasks, ArrayList periodicTasks, ArrayList cycleTasks, ArrayList antiTheftTasks) {
        this.activity = activity;
        this.timerTasks = timerTasks;
        this.periodicTasks = periodicTasks;
        this.cycleTasks = cycleTasks;
        this.antiTheftTasks = antiTheftTasks;
    }

    @Override
    public void onStart() {
        this.progressDialog = MyProgressDialog.show(this.activity);
        MyProgressDialog.setMessage(R.string.setting);
        this.progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo sendDataResultInfo) {
        this.progressDialog.dismiss();
        // A null result is shown as a network error, and a non-zero resultCode is turned into text
        // by ErrorCodeMessages. Only 0 is success.
        if (sendDataResultInfo == null || sendDataResultInfo.resultCode != 0) {
            if (sendDataResultInfo != null) {
                AppHelper.showToast(this.activity, ErrorCodeMessages.getErrorMessage(this.activity, sendDataResultInfo.resultCode));
            } else {
                AppHelper.showToastRes(this.activity, R.string.err_network);
            }
        } else {
            // All four lists are cleared before any is refilled. The cache therefore ends up equal
            // to the sent lists, not their union with the old entries.
            this.activity.device.getSpminiInfo().timerTaskList.clear();
            this.activity.device.getSpminiInfo().periodicTaskList.clear();
            this.activity.device.getSpMiniCycleTaskList().clear();
            this.activity.device.getSpMiniAntiTheftTimeList().clear();
            this.activity.device.getSpminiInfo().timerTaskList.addAll(this.timerTasks);
            this.activity.device.getSpminiInfo().periodicTaskList.addAll(this.periodicTasks);
            this.activity.device.getSpMiniCycleTaskList().addAll(this.cycleTasks);
            this.activity.device.getSpMiniAntiTheftTimeList().addAll(this.antiTheftTasks);
            // back() runs only on success. After an error, the user stays on the screen to try
            // again.
            this.activity.back();
        }
    }
}
