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

  DeviceNamedOptionCallbackAlt(IPCSelectDeviceActivity the, String[] opts, ManageDevice dev, String s1, int pos)
  {
    activity = the;
    names = opts;
    device = dev;
    label = s1;
    position = pos;
  }

  /**
   * The command code is position times two plus choice, so position 2 with choice 1 gives 5.
   * Indexes past names are ignored.
   */
  public final void onClick(int paramInt) {
    if (paramInt < this.names.length)
    {
      IPCSelectDeviceActivity.startHonyarMs4Ifttt(this.activity, this.device, this.device.getDeviceName() + this.label + this.names[paramInt], this.position * 2 + paramInt);
    }
  }
}
