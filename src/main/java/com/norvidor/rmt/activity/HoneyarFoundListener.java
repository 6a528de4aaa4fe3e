package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HoneyarFoundListener
		implements DeviceOperator.DeviceUpdateListener
{
  final IPCSelectDeviceActivity activity;

  HoneyarFoundListener(IPCSelectDeviceActivity the) {
    activity = the;
  }

  /**
   * When the update arrives, opens SelectLightmatesSlActivity with the updated device.
   * INTENT_FROM_EAIR is false, and currentDevice must be set.
   */
  @Override
  public final void onDeviceUpdated(ManageDevice device)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
    localIntent.putExtra("INTENT_DEVICE", device);
    localIntent.putExtra("INTENT_FROM_EAIR", false);
    localIntent.setClass(this.activity, SelectLightmatesSlActivity.class);
    this.activity.startActivity(localIntent);
  }
}
