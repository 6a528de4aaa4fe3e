/*
 * Routes a device-option menu pick by its distance from the end. Every name except the last two
 * opens showSwitchStatusDialog, and the last two launch startHonyarMs4Ifttt with a fixed code.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceOptionCallbackReversed
		implements TitledMenuDialog.TitledMenuClickListener {
  final IPCSelectDeviceActivity activity;
  final String[] names;
  final ManageDevice device;

  DeviceOptionCallbackReversed(IPCSelectDeviceActivity activity, String[] opts, ManageDevice dev) {
    this.activity = activity;
    names = opts;
    device = dev;
  }

  public final void onClick(int index)
  {
    // With five names, indexes 0 to 2 open the dialog. Index 3 launches with code 8 and index 4
    // with code 9.
    if (index < this.names.length - 2)
    {
      IPCSelectDeviceActivity.showSwitchStatusDialog(this.activity, this.device, this.names[index], index);
    }
    else {
      this.activity.overridePendingTransition(0, R.anim.roll_down);
      // The name given to the launch is the device name followed directly by the option text.
      IPCSelectDeviceActivity.startHonyarMs4Ifttt(this.activity, this.device, this.device.getDeviceName() + this.names[index], index == this.names.length - 2 ? 8 : 9);
    }
  }
}
