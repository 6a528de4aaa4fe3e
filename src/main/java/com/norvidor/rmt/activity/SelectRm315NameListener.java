/*
 * Completes an intent prepared by the activity by adding the device and the entered name, then
 * routes it. Camera sensors go to IPCSetIFTTTActivity and secure-series sensors to
 * S1SelectCommandActivity. Every other type goes to A1AddIFTTTActivity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class SelectRm315NameListener implements AlertDialogs.InputListener {

	final SelectRm315Activity activity;

	final Intent intent;

	SelectRm315NameListener(SelectRm315Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void onClick(String deviceName) {
		intent.putExtra("INTENT_DEVICE", activity.device);
		intent.putExtra("INTENT_NAME", deviceName);
		if (activity.sensorType == DeviceType.CAMERA) {
			intent.setClass(activity, IPCSetIFTTTActivity.class);
		} else if (DeviceType.isSecureSerials(activity.sensorType)) {
			intent.setClass(activity, S1SelectCommandActivity.class);
		} else {
			intent.setClass(activity, A1AddIFTTTActivity.class);
		}
		activity.startActivity(intent);
		// The transition is applied through getParent(), so a parent activity must exist at this
		// point. finish() follows the start of the next screen.
		activity.getParent().overridePendingTransition(R.anim.roll,
				R.anim.roll_down);
		activity.finish();
	}
}
