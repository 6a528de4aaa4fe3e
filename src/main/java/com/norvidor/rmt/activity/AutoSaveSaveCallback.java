/*
 * Shows a progress dialog while the save request runs and reports how the request ended. onStart
 * opens the dialog and onResult closes it, so onStart must run first or progressDialog is still
 * null. A zero result code shows a success toast and leaves the screen; any other code shows its
 * mapped error text.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class AutoSaveSaveCallback implements SendCallback {
	
	MyProgressDialog progressDialog;
	final Sp2SetAutoSaveActivity activity;
	
	AutoSaveSaveCallback(Sp2SetAutoSaveActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onStart() {
    	progressDialog = MyProgressDialog.show(activity);
    	progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo result) {
    	progressDialog.dismiss();
        if (result != null) {
            if (result.resultCode == 0) {
                AppHelper.showToastRes(activity, R.string.save_success);
                activity.back();
            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            }
        } else {
            // A null result means no reply came back, so a generic network error is shown.
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
