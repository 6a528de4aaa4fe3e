/*
 * On click, selects sub-device 0 and sends a switch control for it, reading the value back with
 * getSubDevice so the two stay in step.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class Switch1SubDeviceClickListener implements View.OnClickListener {
	final NewSwitch1Activity activity;

	Switch1SubDeviceClickListener(NewSwitch1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.device.setSubDevice(0);
		NewSwitch1Activity.controlSwitch(this.activity, this.activity.device, this.activity.device.getSubDevice());
	}
}
