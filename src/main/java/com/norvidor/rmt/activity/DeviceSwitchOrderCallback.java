/*
 * Applies an open or close order picked for a listed device, then opens IPCSetIFTTTActivity with
 * the activity's selectedDevice.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceSwitchOrderCallback
		implements TitledMenuDialog.TitledMenuClickListener {
  final SelectDeviceItemClickListener parent;
  final int position;

  DeviceSwitchOrderCallback(SelectDeviceItemClickListener parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  public final void onClick(int index)
  {
    // Index 0 sets switch state 1 and index 1 sets state 0, which follows the open-then-close row
    // order that SelectDeviceItemClickListener builds. Any other index leaves selectedDevice as it
    // was before.
    switch (index) {
      case 0:
        this.parent.activity.selectedDevice = this.parent.activity.devices.get(this.position);
        this.parent.activity.selectedDevice.setSwitchState(1);
        break;
      case 1:
        this.parent.activity.selectedDevice = this.parent.activity.devices.get(this.position);
        this.parent.activity.selectedDevice.setSwitchState(0);
        break;
      default:
        break;
    }
    Intent intent = new Intent();
    intent.setClass(this.parent.activity, IPCSetIFTTTActivity.class);
    // The device travels as the INTENT_DEVICE extra. This activity stays open, unlike in
    // DeviceSwitchStateCallback, which finishes it.
    intent.putExtra("INTENT_DEVICE", this.parent.activity.selectedDevice);
    this.parent.activity.startActivity(intent);
  }
}
