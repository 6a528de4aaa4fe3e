/*
 * Once the user names the command, builds the curtain control bytes from the activity's on flag
 * and brightness. It passes the bytes, the device and the name on to the screen chosen by the
 * sensor type, then closes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.udp.DataConverter;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class DooYaCommandListener implements AlertDialogs.InputListener {
	final SelectDooYaActivity activity;

	DooYaCommandListener(SelectDooYaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(String input) {
		BLNetworkDataParse dp = BLNetworkDataParse.getInstance();

		byte[] data = null;
		// On at 100 sends mode 1 with 0. On at any other level sends mode 0 with that level. Off
		// sends mode 2 with 0.
		if (activity.isOn) {
			if (activity.brightness == 100) {
				data = dp.dooyaControl(1, 0);
			} else {
				data = dp.dooyaControl(0, activity.brightness);
			}
		} else {
			data = dp.dooyaControl(2, 0);
		}

		byte[] codeData = null;
		int deviceType = activity.device.getDeviceType();
		// Only the V2 and NEW curtain types have the bytes passed through DataConverter.toBytes;
		// other types send dooyaControl's output as is.
		if (deviceType == DeviceType.DOOYA_CURTAIN_V2 || deviceType == DeviceType.DOOYA_CURTAIN_NEW) {
			codeData = DataConverter.toBytes(data);
		} else {
			codeData = data;
		}

		Intent intent = new Intent();
		intent.putExtra("INTENT_CODE_DATA", codeData);
		intent.putExtra("INTENT_DEVICE", activity.device);
		intent.putExtra("INTENT_NAME", input);
		// The target screen is chosen by sensorType.
		if (activity.sensorType == DeviceType.A1) {
			intent.setClass(activity, A1AddIFTTTActivity.class);
		} else if (DeviceType.isSecureSerials(activity.sensorType)) {
			intent.setClass(activity, S1SelectCommandActivity.class);
		} else if (activity.sensorType == DeviceType.CAMERA) {
			intent.setClass(activity, IPCSetIFTTTActivity.class);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.roll, R.anim.roll_down);
		activity.finish();
	}
}
