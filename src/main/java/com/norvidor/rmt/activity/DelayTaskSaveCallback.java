package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

/**
 * Holds the task lists sent with the edited delay timer. On success they replace the device's
 * cached lists and the screen closes; on failure the cache stays as it was.
 */
final class DelayTaskSaveCallback implements SendCallback {
    MyProgressDialog progressDialog;
    final SpMiniV2DelayTimeEditActivity activity;
    final ArrayList periodicTasks;
    final ArrayList timerTasks;
    final ArrayList cycleTasks;
    final ArrayList antiTheftTasks;

    DelayTaskSaveCallback(SpMiniV2DelayTimeEditActivity activity, ArrayList periodicTasks, ArrayList timerTasks, ArrayList cycleTasks, ArrayList antiTheftTasks) {
        this.activity = activity;
        this.periodicTasks = periodicTasks;
        this.timerTasks = timerTasks;
        this.cycleTasks = cycleTasks;
        this.antiTheftTasks = antiTheftTasks;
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
        if (result == null) {
            AppHelper.showToastRes(activity, R.string.err_network);
        } else if (result.resultCode != 0) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
        } else {
            activity.device.getSpminiInfo().timerTaskList.clear();
            activity.device.getSpminiInfo().periodicTaskList.clear();
            activity.device.getSpMiniCycleTaskList().clear();
            activity.device.getSpMiniAntiTheftTimeList().clear();
            activity.device.getSpminiInfo().timerTaskList.addAll(timerTasks);
            activity.device.getSpminiInfo().periodicTaskList.addAll(periodicTasks);
            activity.device.getSpMiniCycleTaskList().addAll(cycleTasks);
            activity.device.getSpMiniAntiTheftTimeList().addAll(antiTheftTasks);
            activity.finish();
        }
    }
}
