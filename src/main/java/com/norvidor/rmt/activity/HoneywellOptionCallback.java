/*
 * Turns a pick from a switch menu into control bytes from BLHoneyWellDataParse. It sends those
 * bytes, the device and a composed name to IPCSetIFTTTActivity, then finishes the device list.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;
import com.example.bljnitest.BLHoneyWellDataParse;

final class HoneywellOptionCallback
		implements TitledMenuDialog.TitledMenuClickListener {
  final IPCSelectDeviceActivity activity;
  final ManageDevice device;
  final String[] names;

  HoneywellOptionCallback(IPCSelectDeviceActivity activity, ManageDevice dev, String[] dyNames) {
    this.activity = activity;
    device = dev;
    names = dyNames;
  }

  public final void onClick(int index)
  {
    BLHoneyWellDataParse dataParse = new BLHoneyWellDataParse();
    byte[] codeData;
    // The six indexes pair up: index / 2 gives the first argument and index % 2 the second, so
    // index 3 gives (1, 1). Any index above 4 falls through to (2, 1).
    if (index == 0) {
      codeData = dataParse.honyWellSwitchControl(0, 0);
    } else {
      if (index == 1) {
        codeData = dataParse.honyWellSwitchControl(0, 1);
      } else {
        if (index == 2) {
          codeData = dataParse.honyWellSwitchControl(1, 0);
        } else {
          if (index == 3) {
            codeData = dataParse.honyWellSwitchControl(1, 1);
          } else {
            if (index == 4) {
              codeData = dataParse.honyWellSwitchControl(2, 0);
            } else  {
              codeData = dataParse.honyWellSwitchControl(2, 1);
            }
          }
        }
      }
    }
    Intent intent = new Intent();
    intent.putExtra("INTENT_DEVICE", this.device);
    intent.putExtra("INTENT_CODE_DATA", codeData);
    // The name reads names[index], so names needs at least index + 1 entries, even though every
    // index above 4 shares one code.
    intent.putExtra("INTENT_NAME", this.device.getDeviceName() + this.names[index]);
    intent.setClass(this.activity, IPCSetIFTTTActivity.class);
    this.activity.startActivity(intent);
    // Finishing removes the device list, so going back from the setting screen does not return to
    // it.
    this.activity.finish();
  }
}
