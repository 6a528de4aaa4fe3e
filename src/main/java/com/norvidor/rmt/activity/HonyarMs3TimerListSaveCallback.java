/*
 * Tracks the sending of a changed task list from the timer-list screen. A progress dialog shows
 * while the command runs. A zero result code makes the sent list both allTasks and resultInfo's
 * periodicTaskList and reloads the list view. A non-zero code toasts its message, and a null
 * result toasts the network error.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class HonyarMs3TimerListSaveCallback implements SendCallback {
    MyProgressDialog progressDialog;
    final HonyarMs3TimerListActivity activity;
    final ArrayList tasks;

    HonyarMs3TimerListSaveCallback(HonyarMs3TimerListActivity activity, ArrayList tasks) {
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
            // allTasks is refilled in place and stays the same list object, while periodicTaskList
            // is pointed at tasks itself after the old list is cleared.
            activity.allTasks.clear();
            activity.allTasks.addAll(tasks);
            activity.resultInfo.periodicTaskList.clear();
            activity.resultInfo.periodicTaskList = tasks;
            activity.loadTasks();
            activity.adapter.notifyDataSetChanged();
        } else if (result != null) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
