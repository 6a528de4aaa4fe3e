/*
 * Applies one of four states, picked from spmini_light_control_array, to a listed device. It then
 * hands the device to IPCSetIFTTTActivity and closes the selection screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceSwitchStateCallback
		implements TitledMenuDialog.TitledMenuClickListener {
  final SelectDeviceItemClickListener parent;
  final int position;

  DeviceSwitchStateCallback(SelectDeviceItemClickListener parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  public final void onClick(int index)
  {
    // Menu index maps to switch state out of order: 0 gives 3, 1 gives 1, 2 gives 2 and 3 gives 0.
    // An index outside 0 to 3 leaves selectedDevice unchanged, so the next screen gets whatever
    // device was selected earlier.
    switch (index) {
      case 0:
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
    Intent intent = new Intent();
    intent.setClass(this.parent.activity, IPCSetIFTTTActivity.class);
    intent.putExtra("INTENT_DEVICE", this.parent.activity.selectedDevice);
    this.parent.activity.startActivity(intent);
    // Finishing after the start takes the device list off the back stack, so going back from the
    // IFTTT screen skips it.
    this.parent.activity.finish();
  }
}
