/*
 * Handles the reply to saving a full list of one-off timer tasks. onStart shows a progress dialog.
 * onResult dismisses it and, on result code 0, replaces both the fragment's timerTasks and the
 * device's stored list with the sent list, then refreshes the adapter. On failure nothing is
 * replaced, so the screen keeps the previous tasks.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class TimerTaskSaveCallback implements SendCallback {
    final SpMiniTimerTaskFragment fragment;
    final ArrayList taskList;
    /**
     * Set in onStart and dereferenced in onResult, so onStart must run first.
     */
    MyProgressDialog progressDialog;

    TimerTaskSaveCallback(final SpMiniTimerTaskFragment fragment, final ArrayList taskList) {
        this.fragment = fragment;
        this.taskList = taskList;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(fragment.getActivity());
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }

    @Override
    public final void onResult(final SendDataResultInfo result) {
        // Dismissed before the outcome is checked, so the dialog closes on success and failure
        // alike.
        progressDialog.dismiss();
        if (result != null && result.resultCode == 0) {
            // Both lists are refilled in place rather than replaced, so anything holding these
            // list objects sees the new contents.
            fragment.timerTasks.clear();
            fragment.timerTasks.addAll(taskList);
            fragment.device.getSp2TimerTaskInfoList().clear();
            fragment.device.getSp2TimerTaskInfoList().addAll(taskList);
            fragment.timerAdapter.notifyDataSetChanged();
        } else {
            // A non-null failing result shows its mapped error message and returns; a null result
            // falls through to the network error.
            if (result != null) {
                AppHelper.showToast(fragment.getActivity(), ErrorCodeMessages.getErrorMessage(fragment.getActivity(), result.resultCode));
                return;
            }
            AppHelper.showToastRes(fragment.getActivity(), R.string.err_network);
        }
    }
}
