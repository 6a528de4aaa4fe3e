package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class LightmatesFoundListener
		implements DeviceOperator.DeviceUpdateListener
{
  final IPCSelectDeviceActivity activity;

  LightmatesFoundListener(IPCSelectDeviceActivity the) {
    activity = the;
  }

  /**
   * When the update arrives, opens SelectHonyarSlNewActivity with the updated device.
   * INTENT_FROM_EAIR is false on this path, and currentDevice must be set.
   */
  @Override
  public final void onDeviceUpdated(ManageDevice device)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
    localIntent.putExtra("INTENT_DEVICE", device);
    localIntent.putExtra("INTENT_FROM_EAIR", false);
    localIntent.setClass(this.activity, SelectHonyarSlNewActivity.class);
    this.activity.startActivity(localIntent);
  }
}
