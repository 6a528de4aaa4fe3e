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

  HoneywellOptionCallback(IPCSelectDeviceActivity the, ManageDevice dev, String[] dyNames) {
    activity = the;
    device = dev;
    names = dyNames;
  }

  /**
   * The index maps to honyWellSwitchControl(index / 2, index % 2), so 0 gives (0,0) and 3 gives
   * (1,1). Any index above 4 falls to (2,1).
   */
  public final void onClick(int paramInt)
  {
    BLHoneyWellDataParse localBLHoneyWellDataParse = new BLHoneyWellDataParse();
    byte[] localObject;
    if (paramInt == 0) {
      localObject = localBLHoneyWellDataParse.honyWellSwitchControl(0, 0);
    } else {
      if (paramInt == 1) {
        localObject = localBLHoneyWellDataParse.honyWellSwitchControl(0, 1);
      } else {
        if (paramInt == 2) {
          localObject = localBLHoneyWellDataParse.honyWellSwitchControl(1, 0);
        } else {
          if (paramInt == 3) {
            localObject = localBLHoneyWellDataParse.honyWellSwitchControl(1, 1);
          } else {
            if (paramInt == 4) {
              localObject = localBLHoneyWellDataParse.honyWellSwitchControl(2, 0);
            } else  {
              localObject = localBLHoneyWellDataParse.honyWellSwitchControl(2, 1);
            }
          }
        }
      }
    }
    Intent localIntent = new Intent();
    localIntent.putExtra("INTENT_DEVICE", this.device);
    localIntent.putExtra("INTENT_CODE_DATA", localObject);
    // names is read at the same index, so it needs an entry for every menu item.
    localIntent.putExtra("INTENT_NAME", this.device.getDeviceName() + this.names[paramInt]);
    localIntent.setClass(this.activity, IPCSetIFTTTActivity.class);
    this.activity.startActivity(localIntent);
    // Closes this screen once the rule screen has been started.
    this.activity.finish();
  }
}
