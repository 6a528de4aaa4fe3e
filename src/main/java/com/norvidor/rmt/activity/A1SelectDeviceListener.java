package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class A1SelectDeviceListener implements DeviceOperator.DeviceUpdateListener {

	final A1SelectDeviceAvtivity activity;

	A1SelectDeviceListener(final A1SelectDeviceAvtivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onDeviceUpdated(final ManageDevice dev) {
		final Intent in = new Intent();
		// The sensor type comes from the global current device, not from the dev passed in.
		in.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
		in.putExtra("INTENT_DEVICE", dev);
		// Every update starts a new SelectLightmatesSlActivity screen.
		in.putExtra("INTENT_FROM_EAIR", true);
		in.setClass(activity, SelectLightmatesSlActivity.class);
		activity.startActivity(in);
	}
}
