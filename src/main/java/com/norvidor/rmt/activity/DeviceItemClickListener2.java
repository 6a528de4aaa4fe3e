package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.db.data.ManageDevice;

/**
 * Routes a tapped device to the selection flow for its device type. The checks run top to bottom
 * and the first match wins, so the order of the branches matters.
 */
final class DeviceItemClickListener2 implements AdapterView.OnItemClickListener {

	final SelectDeviceActivity activity;

	DeviceItemClickListener2(SelectDeviceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The position indexes activity.devices directly, so that list must stay in step with what
		// the adapter shows.
		ManageDevice device = activity.devices.get(position);

		if (device.getDeviceType() == 10015) {
			SelectDeviceActivity.showM1SourceDialog(activity, device);

		} else if (device.getDeviceType() == 10012) {
			SelectDeviceActivity.showHonyarSwitch2Dialog(activity, device);

		} else if (device.getDeviceType() == 10019) {
			SelectDeviceActivity.showHonyarMs1Dialog(activity, device);

		} else if (device.getDeviceType() == 20149 || device.getDeviceType() == 20186 || device.getDeviceType() == 20198 || device.getDeviceType() == 20206
		        || device.getDeviceType() == 20207 || device.getDeviceType() == 20276 || device.getDeviceType() == 20277 || device.getDeviceType() == 20278) {
			SelectDeviceActivity.showMultiSwitchDialog(activity, device);

		} else if (device.getDeviceType() == 10020 || device.getDeviceType() == 10021 || device.getDeviceType() == 10022 || device.getDeviceType() == 10023) {
			SelectDeviceActivity.queryDeviceInfo(activity, device);

		} else if (device.getDeviceType() == 45 || device.getDeviceType() == 20045 || device.getDeviceType() == 20290) {
			SelectDeviceActivity.showLightBrightDialog(activity, device);

		} else if (device.getDeviceType() == 0 ||
		        device.getDeviceType() == 10001 || device.getDeviceType() == 10016 || device.getDeviceType() == 10024 || device.getDeviceType() == 30030 || device.getDeviceType() == 38010 ||
		        device.getDeviceType() == 38009 || device.getDeviceType() == 38012 || device.getDeviceType() == 31001 || device.getDeviceType() == 31002
		        || device.getDeviceType() > 30000 && device.getDeviceType() < 31000 || device.getDeviceType() == 10038 || device.getDeviceType() == 10009
		        || device.getDeviceType() == 10010 || device.getDeviceType() == 10011) {
			SelectDeviceActivity.showSpStatusDialog(activity, device);

		} else if (device.getDeviceType() == 10035) {
			SelectDeviceActivity.showSpminiLightDialog(activity, device);

		} else if (device.getDeviceType() == 20073) {
			SelectDeviceActivity.queryDeviceStatus(activity, device);

		} else {
			// Any type not listed above, including unknown ones, ends up here.
			SelectDeviceActivity.openSuperAcSelect(activity, device);
		}
	}
}
