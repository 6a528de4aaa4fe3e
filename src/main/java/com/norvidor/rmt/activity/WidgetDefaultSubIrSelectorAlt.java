/*
 * Device update listener that holds one sub-IR record. Once the widget's device is updated, it
 * opens the remote menu for that device and record through openRmMenu.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.DeviceOperator;

final class WidgetDefaultSubIrSelectorAlt implements DeviceOperator.DeviceUpdateListener {
	final WidgetDefalutActivty activity;
	final SubIRTableData data;

	WidgetDefaultSubIrSelectorAlt(WidgetDefalutActivty activity, SubIRTableData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onDeviceUpdated(ManageDevice manageDevice) {
		WidgetDefalutActivty.openRmMenu(activity, manageDevice, data);
	}
}
