package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Picks the one-way or two-way switch screen by device type; any other type opens nothing.
 */
final class WidgetDefaultHonyarSwitchSelector implements DeviceOperator.DeviceUpdateListener {
	final WidgetDefalutActivty activity;

	WidgetDefaultHonyarSwitchSelector(WidgetDefalutActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onDeviceUpdated(ManageDevice manageDevice) {
		// 10011: one-way switch, 10012: two-way switch
		if (manageDevice.getDeviceType() == 10011) {
			WidgetDefalutActivty.openDeviceActivity(activity, manageDevice, HonyarSwitchOneActivity.class);
		} else if (manageDevice.getDeviceType() == 10012) {
			WidgetDefalutActivty.openDeviceActivity(activity, manageDevice, HonyarSwitchTwoActivity.class);
		}
	}
}
