/*
 * Device update listener that chooses the control screen by switch type once the widget's device
 * is updated. Each type is opened through the widget activity's openDeviceActivity with its own
 * activity class.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class WidgetDefaultHonyarSwitchSelector implements DeviceOperator.DeviceUpdateListener {
	final WidgetDefalutActivty activity;

	WidgetDefaultHonyarSwitchSelector(WidgetDefalutActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onDeviceUpdated(ManageDevice manageDevice) {
		// HONYAR_SWITCH1: one-way switch, HONYAR_SWITCH2: two-way switch
		if (manageDevice.getDeviceType() == DeviceType.HONYAR_SWITCH1) {
			WidgetDefalutActivty.openDeviceActivity(activity, manageDevice, HonyarSwitchOneActivity.class);
		} else if (manageDevice.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
			// Any other device type fails both checks and opens no screen.
			WidgetDefalutActivty.openDeviceActivity(activity, manageDevice, HonyarSwitchTwoActivity.class);
		}
	}
}
