/*
 * Device update listener that, once the widget's device is updated, passes it to the widget
 * activity's openDeviceActivity with the PLC home activity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class WidgetDefaultPlcSelector implements DeviceOperator.DeviceUpdateListener {
	final WidgetDefalutActivty activity;

	WidgetDefaultPlcSelector(WidgetDefalutActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onDeviceUpdated(ManageDevice manageDevice) {
		WidgetDefalutActivty.openDeviceActivity(activity, manageDevice, PlcHomeActivity.class);
	}
}
