/*
 * Turns a choice from the switch menu into an encoded switch command and opens the screen for
 * adding a linkage action with it. The menu index picks a pair of values for
 * honyWellSwitchControl. The device, the command bytes and a display name built from names go
 * along as extras. The target screen depends on the type of the globally current device, and this
 * screen finishes afterwards.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;
import com.example.bljnitest.BLHoneyWellDataParse;

final class SelectDeviceDialogListener implements TitledMenuDialog.TitledMenuClickListener {
    final A1SelectDeviceAvtivity parent;
    final ManageDevice device;
    final String[] names;
    
    
    SelectDeviceDialogListener(A1SelectDeviceAvtivity parent,ManageDevice device,String[] names){
       this.parent = parent;
       this.device = device;
       this.names = names;
    }

    @Override
    public void onClick(int which) {
        byte[] codeData;
        BLHoneyWellDataParse wellDataParse = new BLHoneyWellDataParse();

        // Indices map to argument pairs: 0 gives (0,0), 1 gives (0,1), 2 gives (1,0), 3 gives
        // (1,1) and 4 gives (2,0). Index 5 or any other value falls through to (2,1).
        if (which == 0)
        {
            codeData = wellDataParse.honyWellSwitchControl(0, 0);
        }
        else if (which == 1)
        {
            codeData = wellDataParse.honyWellSwitchControl(0, 1);
        }
        else if (which == 2)
        {
            codeData = wellDataParse.honyWellSwitchControl(1, 0);
        }
        else if (which == 3)
        {
            codeData = wellDataParse.honyWellSwitchControl(1, 1);
        }
        else if (which == 4)
        {
            codeData = wellDataParse.honyWellSwitchControl(2, 0);
        }
        else
        {
            codeData = wellDataParse.honyWellSwitchControl(2, 1);
        }
        
        Intent intent = new Intent();
        intent.putExtra("INTENT_DEVICE", device);
        intent.putExtra("INTENT_CODE_DATA", codeData);
        // names[which] is appended to the device name, so names needs an entry for every index the
        // menu can return.
        intent.putExtra("INTENT_NAME", device.getDeviceName() + names[which]);
        // The type is read from RmtApplaction.currentDevice, not from the device passed to this
        // listener.
        if (RmtApplaction.currentDevice.getDeviceType() == DeviceType.A1 || RmtApplaction.currentDevice.getDeviceType() == DeviceType.A1_SR1 ){
            intent.setClass(parent, A1AddIFTTTActivity.class);
        }
        else {
        	 // Both branches choose S1AddIFTTTActivity, so every type other than A1 and A1_SR1
        	 // ends up there.
        	 if (DeviceType.isSecureSerials(RmtApplaction.currentDevice.getDeviceType()))
             {
                 intent.setClass(parent, S1AddIFTTTActivity.class);
             }
             else
             {
                 intent.setClass(parent, S1AddIFTTTActivity.class);
             }
        }
        parent.startActivity(intent);
        // Finishing removes this selection screen, so going back from the next screen skips it.
        parent.finish();
    }

}
