/*
 * Shows a deleting dialog while HonyarMs4TimerEditActivity sends a delete command, then reports
 * how it went. A null result shows the network error text. A non-zero result code shows the
 * message ErrorCodeMessages maps to that code. On code 0 the dialog just closes and nothing else
 * is done here.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class DeleteTimerCallback
        implements SendCallback {
    MyProgressDialog progressDialog;
    final HonyarMs4TimerEditActivity activity;

    DeleteTimerCallback(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.deleting);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo sendDataResultInfo) {
        progressDialog.dismiss();
        if (sendDataResultInfo == null) {
            AppHelper.showToastRes(activity, R.string.err_network);
        } else if (sendDataResultInfo.resultCode != 0) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, sendDataResultInfo.resultCode));
        }
    }
}
