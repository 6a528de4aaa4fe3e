/*
 * Send callback for a sensor value change, with a "setting" progress dialog during the request. On
 * success it shows a set_success toast and puts delayStates[index] in stateChangeDelayView.
 * Failures show a network or device error toast and leave the view as it was.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class S1SensorSetValueCallback implements SendCallback {
	MyProgressDialog progressDialog;
	/**
	 * Fixed when the callback is built, so the text shown is the choice made before sending.
	 */
	final int index;
	final S1SensorInfoActivity activity;

	/**
	 * index selects the delayStates entry shown after a successful set. It must be within that
	 * array.
	 */
	S1SensorSetValueCallback(S1SensorInfoActivity activity, int index) {
		this.activity = activity;
		this.index = index;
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
		if (result == null) {
			AppHelper.showToastRes(activity, R.string.err_network);
		} else if (result.resultCode == 0) {
			AppHelper.showToastRes(activity, R.string.set_success);
			// For example, index 1 shows the second delayStates entry.
			activity.stateChangeDelayView.setText(activity.delayStates[index]);
		} else {
			AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
		}
	}
}
