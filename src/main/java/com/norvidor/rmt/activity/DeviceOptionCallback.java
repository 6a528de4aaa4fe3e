/*
 * Routes a pick from a device-option menu. Indexes 0 to 3 open a status dialog for that option,
 * and later indexes go straight to startHonyarMs3Ifttt with a fixed code.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceOptionCallback
		implements TitledMenuDialog.TitledMenuClickListener {
  final IPCSelectDeviceActivity activity;
  final ManageDevice device;
  final String[] names;

  DeviceOptionCallback(IPCSelectDeviceActivity activity, ManageDevice dev, String[] dyNames) {
    this.activity = activity;
    device = dev;
    names = dyNames;
  }

  public final void onClick(int index)
  {
    if (index < 4)
    {
      // The index itself is passed on as the option code, together with its name.
      IPCSelectDeviceActivity.showSpStatusDialog(this.activity, this.device, this.names[index], index);
    }
    else {
      this.activity.overridePendingTransition(0, R.anim.roll_down);
      // Index 4 maps to code 8 and any higher index maps to 9. names must hold an entry at the
      // picked index.
      IPCSelectDeviceActivity.startHonyarMs3Ifttt(this.activity, this.device, this.device.getDeviceName() + this.names[index], index == 4 ? 8 : 9);
    }
  }
}
