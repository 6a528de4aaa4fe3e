/*
 * Device-update callback that opens SelectLightmatesSlActivity for the updated device. It fills
 * the same three extras as the Honyar callback: current device type, updated device and a true
 * INTENT_FROM_EAIR flag.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class S1CommandLightmatesCallback
implements
DeviceOperator.DeviceUpdateListener {
final S1SelectCommandActivity activity;

S1CommandLightmatesCallback(S1SelectCommandActivity s1selectcommandactivity) {
	activity = s1selectcommandactivity;
}

@Override
public final void onDeviceUpdated(ManageDevice manageDevice) {
	Intent intent = new Intent();
	// This reads the type from the global current device, so that device must be set before the
	// callback runs.
	intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
	intent.putExtra("INTENT_DEVICE", manageDevice);
	intent.putExtra("INTENT_FROM_EAIR", true);
	intent.setClass(activity, SelectLightmatesSlActivity.class);
	activity.startActivity(intent);
}

}
