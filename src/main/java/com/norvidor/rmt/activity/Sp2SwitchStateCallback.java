/*
 * Tracks one switch command. onStart sets userOperating so further toggles are ignored. onResult
 * clears it, stores the requested state on success or shows an error, then redraws the switch
 * button.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class Sp2SwitchStateCallback implements SendCallback {

	final Sp2ControlActivity	activity;
	final int state;

	Sp2SwitchStateCallback(Sp2ControlActivity activity, int state) {

		this.activity = activity;
		this.state = state;
	}

	@Override
	public void onStart() {

		activity.userOperating = true;
	}

	@Override
	public void onResult(SendDataResultInfo result) {

		// Cleared before any branch, so a failed or null reply never leaves the switch locked
		// against taps.
		activity.userOperating = false;
		if (result != null) {
			if (result.getResultCode() == 0) {
				activity.device.setSwitchState(state);
			}
			else {
				AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.getResultCode()));
			}
		}
		else {
			AppHelper.showToastRes(activity, R.string.err_network);
		}

		// Runs on every outcome, so after a failure the button is redrawn from the device's
		// unchanged state.
		activity.updateSwitchButton();
	}

}
