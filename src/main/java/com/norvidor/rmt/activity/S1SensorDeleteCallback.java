/*
 * Send callback for deleting a sensor, with a "deleting" progress dialog during the request. On
 * success it opens S1HomeActivity and finishes this activity. Otherwise it shows a network or
 * device error toast and the screen stays open.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class S1SensorDeleteCallback implements SendCallback {
	MyProgressDialog progressDialog;
	final S1SensorInfoActivity activity;

	S1SensorDeleteCallback(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		progressDialog = MyProgressDialog.show(activity);
		MyProgressDialog.setMessage(R.string.deleting);
		progressDialog.show();
	}

	@Override
	public final void onResult(SendDataResultInfo result) {
		// The dialog created in onStart is closed first on every outcome, so onStart must have
		// run.
		progressDialog.dismiss();
		if (result == null) {
			AppHelper.showToastRes(activity, R.string.err_network);
		} else if (result.resultCode == 0) {
			Intent intent = new Intent();
			intent.setClass(activity, S1HomeActivity.class);
			activity.startActivity(intent);
			// Finishing after the start removes this sensor screen from the back stack, since that
			// sensor is gone.
			activity.finish();
		} else {
			AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
		}
	}
}
