/*
 * Reacts to a device update by opening SelectLightmatesSlActivity with the updated device, the
 * device type and a flag saying the call comes from this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class A1SelectDeviceListener implements DeviceOperator.DeviceUpdateListener {

	final A1SelectDeviceAvtivity activity;

	A1SelectDeviceListener(final A1SelectDeviceAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDeviceUpdated(final ManageDevice dev) {
		final Intent intent = new Intent();
		// The type is read from the application-wide RmtApplaction.currentDevice, not from dev, so
		// that field must be set before an update arrives.
		intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
		intent.putExtra("INTENT_DEVICE", dev);
		intent.putExtra("INTENT_FROM_EAIR", true);
		intent.setClass(activity, SelectLightmatesSlActivity.class);
		activity.startActivity(intent);
	}
}
