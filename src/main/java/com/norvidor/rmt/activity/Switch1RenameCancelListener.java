/*
 * Cancel button of the rename dialog: dismisses the alert without reading or saving the input, so
 * the stored name stays unchanged.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.BLEditTextAlert;

final class Switch1RenameCancelListener implements View.OnClickListener {
	final NewSwitch1Activity activity;
	final BLEditTextAlert alert;

	Switch1RenameCancelListener(NewSwitch1Activity activity, BLEditTextAlert alert) {
		this.activity = activity;
		this.alert = alert;
	}

	@Override
	public final void onClick(View view) {
		this.alert.dismiss();
	}
}
