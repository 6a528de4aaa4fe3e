/*
 * Send callback for setting a sensor's protect mode, with a "setting" progress dialog while the
 * request runs. On success the protect value parsed from the reply is written into sensorInfo and
 * the screen is redrawn. A device error code or a null result shows a toast instead.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.S1SensorProtect;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class S1SensorProtectCallback implements SendCallback {
	MyProgressDialog progressDialog;
	final S1SensorInfoActivity activity;

	S1SensorProtectCallback(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		progressDialog = MyProgressDialog.show(activity);
		MyProgressDialog.setMessage(R.string.setting);
		progressDialog.show();
	}

	@Override
	public final void onResult(SendDataResultInfo result) {
		// The dialog created in onStart is closed on every outcome.
		progressDialog.dismiss();
		if (result != null && result.resultCode == 0) {
			S1SensorProtect s1SensorProtect = activity.sensorParser
					.s1ParseSensorProtect(result.data);
			// A null parse keeps the old protect value and the current view.
			if (s1SensorProtect != null) {
				// The value stored is the one parsed from the reply, not the one requested, so
				// sensorInfo follows the reply data.
				activity.sensorInfo.setProtect(s1SensorProtect.getAttr());
				activity.refreshView();
			}
		} else if (result != null && result.resultCode != 0) {
			AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
		} else {
			AppHelper.showToastRes(activity, R.string.err_network);
		}
	}
}
