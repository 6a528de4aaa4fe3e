/*
 * Tracks the save of an edited periodic task list from the time-set screen. A progress dialog
 * shows while the command runs. A zero result code updates the activity's cached resultInfo lists
 * and closes the screen; a non-zero code toasts its message, and a null result toasts the network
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

final class HonyarMs3TimeSetSaveCallback implements SendCallback {
    MyProgressDialog progressDialog;
    final HonyarMs3TimeSetActivity activity;
    /**
     * The list that was sent. It is applied locally only after the device accepts it.
     */
    final ArrayList tasks;

    HonyarMs3TimeSetSaveCallback(HonyarMs3TimeSetActivity activity, ArrayList tasks) {
        this.activity = activity;
        this.tasks = tasks;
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
            // timerTaskList is emptied and periodicTaskList is refilled with the sent tasks, so
            // the cached state matches what was written before back() runs.
            activity.resultInfo.timerTaskList.clear();
            activity.resultInfo.periodicTaskList.clear();
            activity.resultInfo.periodicTaskList.addAll(tasks);
            activity.back();
        } else if (result != null) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
