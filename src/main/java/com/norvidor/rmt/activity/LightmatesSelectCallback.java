/*
 * When device details arrive, opens SelectLightmatesSlActivity for that device, passing -1 as the
 * sensor and false for the from-eair flag.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class LightmatesSelectCallback implements DeviceOperator.DeviceUpdateListener {

	final SelectDeviceActivity activity;
    
	LightmatesSelectCallback(SelectDeviceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDeviceUpdated(ManageDevice device) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_SENSOR", -1);
		intent.putExtra("INTENT_DEVICE", device);
		intent.putExtra("INTENT_FROM_EAIR", false);
		intent.setClass(activity, SelectLightmatesSlActivity.class);
		// No finish call follows, so the selection screen stays beneath the new one.
		activity.startActivity(intent);
	}
}
