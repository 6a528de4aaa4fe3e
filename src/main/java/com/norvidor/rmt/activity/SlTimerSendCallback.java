/*
 * Tracks a timer send started by SendTimerRunnable. onStart shows a progress dialog, and onResult
 * dismisses it before handling the outcome.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class SlTimerSendCallback implements SendCallback {

    MyProgressDialog progressDialog;

    SlTimerSendCallback(SendTimerRunnable sendtimerrunnable) {
        owner=sendtimerrunnable;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(owner.activity.context);
        MyProgressDialog.setMessage(R.string.controling);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo senddataresultinfo) {
        progressDialog.dismiss();
        // There are three outcomes. Code 0 stores owner.list as the device's periodic task list. A
        // non-zero code shows its mapped error message. A null result shows the network error
        // string.
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            owner.activity.device.setSp2PeriodicTaskList(owner.list);
        } else
        if (senddataresultinfo != null) {
            AppHelper.showToast(owner.activity.context, ErrorCodeMessages.getErrorMessage(owner.activity.context, senddataresultinfo.resultCode));
        } else {
            AppHelper.showToastRes(owner.activity.context, R.string.err_network);
        }
    }

    final SendTimerRunnable owner;
}
