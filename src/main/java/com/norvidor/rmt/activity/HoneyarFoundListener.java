/*
 * When the device operator reports an updated device, opens SelectLightmatesSlActivity for that
 * device. It passes the type of RmtApplaction.currentDevice as INTENT_SENSOR and false for
 * INTENT_FROM_EAIR.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HoneyarFoundListener
		implements DeviceOperator.DeviceUpdateListener
{
  final IPCSelectDeviceActivity activity;

  HoneyarFoundListener(IPCSelectDeviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDeviceUpdated(ManageDevice device)
  {
    Intent intent = new Intent();
    // RmtApplaction.currentDevice must be set before this callback runs, because its type is read
    // here.
    intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
    intent.putExtra("INTENT_DEVICE", device);
    intent.putExtra("INTENT_FROM_EAIR", false);
    intent.setClass(this.activity, SelectLightmatesSlActivity.class);
    this.activity.startActivity(intent);
  }
}
