/*
 * Callback for the batch-delete send that TimerTaskDeleteClickListener starts. onStart opens a
 * deleting dialog that onResult closes, so onStart must run first. onResult reaches the fragment
 * through the listener's fragment field.
 */
package com.norvidor.rmt.fragment;

import android.content.Context;
import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

/**
 * Handles the batch delete. On success the device lists are made to match the fragment's
 * already-trimmed lists, and selection mode is left. On failure the fragment's lists are refilled
 * from the device's, which still hold the tasks.
 */
final class TimerTaskDeleteCallback implements SendCallback {
    MyProgressDialog progressDialog;
    final TimerTaskDeleteClickListener outer;

    TimerTaskDeleteCallback(TimerTaskDeleteClickListener outer) {
        this.outer = outer;
    }

    @Override
    final public void onStart() {
        this.progressDialog = MyProgressDialog.show(this.outer.fragment.getActivity());
        MyProgressDialog.setMessage(R.string.deleting);
        this.progressDialog.show();
    }

    @Override
    final public void onResult(SendDataResultInfo info) {
        this.progressDialog.dismiss();
        if (info != null && info.resultCode == 0) {
            // Selection mode is left the same way as in the listener's cancel path: the delete and
            // select-all buttons are hidden and the add button is shown.
            this.outer.fragment.editMode = false;
            this.outer.fragment.allSelected = false;
            this.outer.fragment.deleteTimerButton.setVisibility(View.GONE);
            this.outer.fragment.addTimerButton.setVisibility(View.VISIBLE);
            this.outer.fragment.deleteAllButton.setVisibility(View.GONE);
            // Each device list is cleared before the fragment's trimmed list is added, so the
            // device list ends up equal to that list instead of having it appended.
            this.outer.fragment.device.getSp2PeriodicTaskList().clear();
            this.outer.fragment.device.getSp2TimerTaskInfoList().clear();
            this.outer.fragment.device.getSp2PeriodicTaskList().addAll(this.outer.fragment.periodicTasks);
            this.outer.fragment.device.getSp2TimerTaskInfoList().addAll(this.outer.fragment.timerTasks);
            // The selected tasks are now gone, so both pending selections are emptied before the
            // views redraw and the refresh timer restarts.
            this.outer.fragment.pendingTimerTasks.clear();
            this.outer.fragment.pendingPeriodicTasks.clear();
            this.outer.fragment.updateViews();
            this.outer.fragment.startRefreshTimer();
        } else if (info != null) {
            // reloadTasks runs before the toast, so the rows that were removed before sending come
            // back while the error message shows.
            this.outer.fragment.reloadTasks();
            AppHelper.showToast((Context) this.outer.fragment.getActivity(), ErrorCodeMessages.getErrorMessage(this.outer.fragment.getActivity(), info.resultCode));
        } else {
            this.outer.fragment.reloadTasks();
            AppHelper.showToastRes(this.outer.fragment.getActivity(), R.string.err_network);
        }
    }
}
