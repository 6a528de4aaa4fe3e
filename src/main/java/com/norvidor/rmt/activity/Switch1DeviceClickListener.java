/*
 * On click, selects sub-device 0 on the shared device and then opens the timer task screen, so
 * that screen gets the device with sub-device 0 selected.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class Switch1DeviceClickListener implements View.OnClickListener {
	final NewSwitch1Activity activity;

	Switch1DeviceClickListener(NewSwitch1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.device.setSubDevice(0);
		NewSwitch1Activity.openTimeTask(this.activity, this.activity.device);
	}
}
