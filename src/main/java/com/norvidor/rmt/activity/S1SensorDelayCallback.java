/*
 * Send callback for a sensor delay request. A "setting" progress dialog shows while the request
 * runs. The returned delays are then parsed, and the master sub-sensor's delay is shown in
 * stateChangeDelayView. A null result or a non-zero result code produces a toast instead.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.S1SensorDelayInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class S1SensorDelayCallback implements SendCallback {
	MyProgressDialog progressDialog;
	final S1SensorInfoActivity activity;

	S1SensorDelayCallback(S1SensorInfoActivity activity) {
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
		// Dismissed on every outcome, which relies on onStart having created the dialog.
		progressDialog.dismiss();
		if (result == null) {
			AppHelper.showToastRes(activity, R.string.err_network);
		} else if (result.resultCode == 0) {
			S1SensorDelayInfo delayInfo = activity.sensorParser
					.s1SensorDelayParse(result.data);
			if (delayInfo != null) {
				// Delays are indexed like the sensor's sub list, so sub i reads getDelays()[i]. If
				// several subs are masters, the last one's text stays shown.
				for (int i = 0; i < activity.sensorInfo.getSub().size(); i++) {
					if (activity.sensorInfo.getSub().get(i).getMaster() == 1) {
						int time = delayInfo.getDelays()[i];
						// Whole minutes show through format_minute, anything else through
						// format_second. For example, 360 shows 6 and 30 shows 30; a value of 0
						// also takes the minute branch and shows 0.
						if (time % 60 != 0) {
							activity.stateChangeDelayView.setText(String.format(
									activity.getString(R.string.format_second),
									time));
						} else {
							activity.stateChangeDelayView
									.setText(String.format(activity
											.getString(R.string.format_minute),
											time / 60));
						}
					}
				}
			}
		} else {
			AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
		}
	}
}
