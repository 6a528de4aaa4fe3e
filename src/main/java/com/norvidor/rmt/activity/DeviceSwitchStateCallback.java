package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Handles the four-entry light menu. Index 0 sets switch state 3, 1 sets 1, 2 sets 2 and 3 sets 0.
 */
final class DeviceSwitchStateCallback
		implements TitledMenuDialog.TitledMenuClickListener {
  final SelectDeviceItemClickListener parent;
  final int position;

  DeviceSwitchStateCallback(SelectDeviceItemClickListener parent, int p) {
    this.parent = parent;
    this.position = p;
  }

  public final void onClick(int paramInt)
  {
    // Any other index leaves selectedDevice unchanged.
    switch (paramInt) {
      case 0:
        // The list entry itself is changed, so the device in activity.devices carries the new
        // state too.
        this.parent.activity.selectedDevice = this.parent.activity.devices.get(this.position);
        this.parent.activity.selectedDevice.setSwitchState(3);
        break;
      case 1:
        this.parent.activity.selectedDevice = this.parent.activity.devices.get(this.position);
        this.parent.activity.selectedDevice.setSwitchState(1);
        break;
      case 2:
        this.parent.activity.selectedDevice = this.parent.activity.devices.get(this.position);
        this.parent.activity.selectedDevice.setSwitchState(2);
        break;
      case 3:
        this.parent.activity.selectedDevice = this.parent.activity.devices.get(this.position);
        this.parent.activity.selectedDevice.setSwitchState(0);
        break;
      default:
        break;
    }
    Intent localIntent = new Intent();
    localIntent.setClass(this.parent.activity, IPCSetIFTTTActivity.class);
    localIntent.putExtra("INTENT_DEVICE", this.parent.activity.selectedDevice);
    this.parent.activity.startActivity(localIntent);
    // This screen closes after handing off, unlike the open/close callback.
    this.parent.activity.finish();
  }
}
