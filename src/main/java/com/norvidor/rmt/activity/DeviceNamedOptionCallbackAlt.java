/*
 * Handles a pick from a menu of named options for one device at one position, and launches
 * startHonyarMs4Ifttt with a composed name and an action code.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceNamedOptionCallbackAlt
		implements TitledMenuDialog.TitledMenuClickListener
{
  final IPCSelectDeviceActivity activity;
  final String[] names;
  final ManageDevice device;
  final String label;
  final int position;

  DeviceNamedOptionCallbackAlt(IPCSelectDeviceActivity activity, String[] opts, ManageDevice dev, String label, int pos)
  {
    this.activity = activity;
    names = opts;
    device = dev;
    this.label = label;
    position = pos;
  }

  public final void onClick(int choice) {
    // An index at or past the end of names does nothing.
    if (choice < this.names.length)
    {
      // Each position owns two codes: position 2 with choice 1 gives 5. The name is the device
      // name, then the label, then the option text.
      IPCSelectDeviceActivity.startHonyarMs4Ifttt(this.activity, this.device, this.device.getDeviceName() + this.label + this.names[choice], this.position * 2 + choice);
    }
  }
}
