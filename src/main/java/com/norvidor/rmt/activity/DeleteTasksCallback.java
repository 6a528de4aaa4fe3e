/*
 * Reports what the device answered after a delete sent by DeleteTasksClickListener. onStart opens
 * a progress dialog that onResult dismisses, so onResult depends on onStart having run first. On
 * success it leaves edit mode, rebuilds the device's cached lists from the activity's already
 * pruned lists and clears the selection. On failure only a toast is shown.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class DeleteTasksCallback implements SendCallback {
    final DeleteTasksClickListener listener;
    MyProgressDialog progressDialog;

    DeleteTasksCallback(DeleteTasksClickListener deleteTasksClickListener) {
        this.listener = deleteTasksClickListener;
    }

    @Override
    public final void onStart() {
        this.progressDialog = MyProgressDialog.show(this.listener.activity);
        MyProgressDialog.setMessage(R.string.deleting);
        this.progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        this.progressDialog.dismiss();
        // A null result means no reply came back and is shown as a network error. A non-null
        // result with a nonzero code is shown with the message ErrorCodeMessages gives for that
        // code.
        if (result == null || result.resultCode != 0) {
            if (result != null) {
                AppHelper.showToast((Context) this.listener.activity, ErrorCodeMessages.getErrorMessage(this.listener.activity, result.resultCode));
            } else {
                AppHelper.showToastRes(this.listener.activity, R.string.err_network);
            }
        } else {
            this.listener.activity.editMode = false;
            this.listener.activity.selectAllMode = false;
            this.listener.activity.deleteTimerButton.setVisibility(View.GONE);
            this.listener.activity.deleteAllButton.setVisibility(View.GONE);
            // Each cache is cleared before addAll so it ends up equal to periodicTasks or
            // timerTasks; adding without clearing would duplicate every kept task.
            this.listener.activity.device.getSp2PeriodicTaskList().clear();
            this.listener.activity.device.getSp2TimerTaskInfoList().clear();
            this.listener.activity.device.getSp2PeriodicTaskList().addAll(this.listener.activity.periodicTasks);
            this.listener.activity.device.getSp2TimerTaskInfoList().addAll(this.listener.activity.timerTasks);
            // The selections are emptied because their tasks were removed from the shown lists
            // before sending.
            this.listener.activity.timerTaskList.clear();
            this.listener.activity.periodicTaskList.clear();
            this.listener.activity.periodicAdapter.notifyDataSetChanged();
            this.listener.activity.timerAdapter.notifyDataSetChanged();
        }
    }
}
