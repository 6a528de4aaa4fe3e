/*
 * Routes a tap in the device list to the menu or query that fits that device's type. It looks up
 * the tapped row's ManageDevice in activity.devices by position and tests its type group by group,
 * in a fixed order. The first matching group decides which static helper of SelectDeviceActivity
 * is called, and any type not listed falls through to openSuperAcSelect.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;

final class DeviceItemClickListener2 implements AdapterView.OnItemClickListener {

	final SelectDeviceActivity activity;

	DeviceItemClickListener2(SelectDeviceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Position indexes activity.devices directly, so that list must hold the same rows in the
		// same order as the adapter.
		ManageDevice device = activity.devices.get(position);

		if (device.getDeviceType() == DeviceType.M1) {
			SelectDeviceActivity.showM1SourceDialog(activity, device);

		} else if (device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
			SelectDeviceActivity.showHonyarSwitch2Dialog(activity, device);

		} else if (device.getDeviceType() == DeviceType.HONYAR_MS3) {
			SelectDeviceActivity.showHonyarMs1Dialog(activity, device);

		} else if (device.getDeviceType() == DeviceType.HONYAR_MS4 || device.getDeviceType() == DeviceType.HONYAR_NEW_MS4 || device.getDeviceType() == DeviceType.NEW_SWITCH1 || device.getDeviceType() == DeviceType.NEW_SWITCH2
		        || device.getDeviceType() == DeviceType.NEW_SWITCH3 || device.getDeviceType() == DeviceType.TW2_1 || device.getDeviceType() == DeviceType.TW2_2 || device.getDeviceType() == DeviceType.TW2_3) {
			SelectDeviceActivity.showMultiSwitchDialog(activity, device);

		} else if (device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B || device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480) {
			SelectDeviceActivity.queryDeviceInfo(activity, device);

		} else if (device.getDeviceType() == DeviceType.DOOYA_CURTAIN || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2 || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW) {
			SelectDeviceActivity.showLightBrightDialog(activity, device);

		} else if (device.getDeviceType() == DeviceType.SP1 ||
		        device.getDeviceType() == DeviceType.SP2 || device.getDeviceType() == DeviceType.SP_MINI || device.getDeviceType() == DeviceType.SP_MINI_V2 || device.getDeviceType() == DeviceType.SP_MINI_HYC || device.getDeviceType() == DeviceType.SP3S_EU ||
		        device.getDeviceType() == DeviceType.SP3S_US || device.getDeviceType() == DeviceType.SP_MINI_PLUS2 || device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2
		        || device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX || device.getDeviceType() == DeviceType.SP_MINI_PLUS || device.getDeviceType() == DeviceType.HONYAR_SP2_10A
		        || device.getDeviceType() == DeviceType.HONYAR_SP2_16A || device.getDeviceType() == DeviceType.HONYAR_SWITCH1) {
			// Reached for the listed plug and switch types, and for any type strictly between
			// SP_MINI2_OEM_MIN and SP_MINI2_OEM_MAX. Because && binds tighter than ||, that range
			// test is a single term, and the two bounds themselves do not match.
			SelectDeviceActivity.showSpStatusDialog(activity, device);

		} else if (device.getDeviceType() == DeviceType.SP_MINI_CC) {
			SelectDeviceActivity.showSpminiLightDialog(activity, device);

		} else if (device.getDeviceType() == DeviceType.LIGHTMATES_A) {
			SelectDeviceActivity.queryDeviceStatus(activity, device);

		} else {
			// Every type not matched above lands here, so a type that needs its own dialog must
			// get a branch before this else. The first matching branch wins, so branch order only
			// matters if a listed type also falls inside the OEM range.
			SelectDeviceActivity.openSuperAcSelect(activity, device);
		}
	}
}
