/*
 * Callback for sending an updated delay-task list. onStart opens a progress dialog, and onResult
 * closes that dialog and acts on the result, so onStart must run before onResult.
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

final class DelayTaskSendCallback implements SendCallback {
    MyProgressDialog progressDialog;
    final SpMiniDelayTaskFragment fragment;
    final ArrayList list;

    DelayTaskSendCallback(SpMiniDelayTaskFragment fragment, ArrayList list) {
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
        // Result code 0 means success: the sent list replaces both the fragment's timerTasks and
        // the device's timer list, and then the adapter redraws from timerTasks.
        if (info != null && info.resultCode == 0) {
            this.fragment.timerTasks.clear();
            this.fragment.timerTasks.addAll(this.list);
            this.fragment.device.getSp2TimerTaskInfoList().clear();
            this.fragment.device.getSp2TimerTaskInfoList().addAll(this.list);
            this.fragment.adapter.notifyDataSetChanged();
        } else if (info != null) {
            AppHelper.showToast((Context) this.fragment.getActivity(), ErrorCodeMessages.getErrorMessage(this.fragment.getActivity(), info.resultCode));
        } else {
            AppHelper.showToastRes(this.fragment.getActivity(), R.string.err_network);
        }
    }
}
