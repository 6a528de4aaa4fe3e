/*
 * Tracks the request that saves the warning time: onStart shows a progress dialog, and onResult
 * closes it and either finishes the screen or shows an error. onStart must run first, since
 * onResult dismisses the dialog that onStart made.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class WarningTimeSaveCallback implements SendCallback {

    MyProgressDialog progressDialog;

    final S1SetWarningTimeActivity activity;

    WarningTimeSaveCallback(S1SetWarningTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo result) {

        progressDialog.dismiss();
        // Code 0 closes the screen. A non-zero code shows its mapped error message and leaves the
        // screen open for another try, and a null result shows the network error.
        if (result != null && result.resultCode == 0) {
            activity.finish();
        } else if (result != null && result.resultCode != 0) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
