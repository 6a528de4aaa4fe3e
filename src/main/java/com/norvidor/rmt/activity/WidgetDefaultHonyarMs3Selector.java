/*
 * Device update listener that, once the widget's device is updated, passes it to the widget
 * activity's openDeviceActivity with the Ms3 control activity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class WidgetDefaultHonyarMs3Selector implements DeviceOperator.DeviceUpdateListener {
	final WidgetDefalutActivty activity;

	WidgetDefaultHonyarMs3Selector(WidgetDefalutActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onDeviceUpdated(ManageDevice manageDevice) {
		WidgetDefalutActivty.openDeviceActivity(activity, manageDevice, HonyarMs3Activity.class);
	}
}
