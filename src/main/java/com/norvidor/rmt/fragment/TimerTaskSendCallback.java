/*
 * Callback for a send that stores a periodic-task list for the timer-task fragment. onStart opens
 * a progress dialog, and onResult closes it and reports the outcome, so onStart must run first.
 */
package com.norvidor.rmt.fragment;

import android.content.Context;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class TimerTaskSendCallback implements SendCallback {
    MyProgressDialog progressDialog;
    final SpMiniTimerTaskFragment fragment;
    final ArrayList list;

    TimerTaskSendCallback(SpMiniTimerTaskFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    final public void onStart() {
        this.progressDialog = MyProgressDialog.show(this.fragment.getActivity());
        MyProgressDialog.setMessage(R.string.setting);
        this.progressDialog.show();
    }

    @Override
    final public void onResult(SendDataResultInfo info) {
        this.progressDialog.dismiss();
        if (info != null && info.resultCode == 0) {
            // On code 0 the sent list becomes the device's periodic list, and reloadTasks then
            // refills the fragment's own lists from the device.
            this.fragment.device.getSp2PeriodicTaskList().clear();
            this.fragment.device.getSp2PeriodicTaskList().addAll(this.list);
            this.fragment.reloadTasks();
        } else if (info != null) {
            AppHelper.showToast((Context) this.fragment.getActivity(), ErrorCodeMessages.getErrorMessage(this.fragment.getActivity(), info.resultCode));
        } else {
            AppHelper.showToastRes(this.fragment.getActivity(), R.string.err_network);
        }
    }
}
