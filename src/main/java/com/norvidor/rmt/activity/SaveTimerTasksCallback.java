/*
 * Applies an edited timer task list once the device accepts it. onStart opens a progress dialog
 * that onResult dismisses. A null result is reported as a network error, and a nonzero code
 * through ErrorCodeMessages. In both failure cases the shown list and the device cache keep their
 * old contents.
 */
package com.norvidor.rmt.activity;

import android.content.Context;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class SaveTimerTasksCallback implements SendCallback {
    MyProgressDialog progressDialog;
    final Sp2TimerListActivity activity;
    private final ArrayList tasks;

    SaveTimerTasksCallback(Sp2TimerListActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.tasks = arrayList;
    }

    @Override
    public final void onStart() {
        this.progressDialog = MyProgressDialog.show(this.activity);
        MyProgressDialog.setMessage(R.string.setting);
        this.progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        this.progressDialog.dismiss();
        if (result == null || result.resultCode != 0) {
            if (result != null) {
                AppHelper.showToast((Context) this.activity, ErrorCodeMessages.getErrorMessage(this.activity, result.resultCode));
            } else {
                AppHelper.showToastRes(this.activity, R.string.err_network);
            }
        } else {
            // Only on result code 0 does the sent list replace both the activity's timerTasks and
            // the device's cached list. Each is cleared first so the copy is exact, then the timer
            // adapter redraws.
            this.activity.timerTasks.clear();
            this.activity.timerTasks.addAll(this.tasks);
            this.activity.device.getSp2TimerTaskInfoList().clear();
            this.activity.device.getSp2TimerTaskInfoList().addAll(this.tasks);
            this.activity.timerAdapter.notifyDataSetChanged();
        }
    }
}
