/*
 * Turns a choice from the light control menu into a command from the activity's dataParse and adds
 * it, with a label, to S1SelectCommandActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class MiniLightControlListener implements TitledMenuDialog.TitledMenuClickListener {

    final SelectCommandItemClick selectCommandHolder;
    final ManageDevice           device;
    final String     items[];

    MiniLightControlListener(SelectCommandItemClick selectCommandItemHolder, ManageDevice manageDevice, String items[]) {
        selectCommandHolder = selectCommandItemHolder;
        device = manageDevice;
        this.items = items;
    }

    @Override
    public final void onClick(int index) {
        byte command[] = null;
        StringBuilder builder = new StringBuilder();
        // This open or close label is only a fallback. Cases 0 to 3 replace it with the device
        // name joined directly to the matching items entry, with no space.
        builder.append(device.getDeviceName()).append(selectCommandHolder.activity.getString(index != 0 ? R.string.close : R.string.open));
        String name = builder.toString();
        // Choices 0, 1, 2 and 3 pass 3, 1, 2 and 0 as the first argument, and the second is always
        // 0.
        switch (index) {
        case 0:
            command = selectCommandHolder.activity.dataParse.BLSPminiSwitchControlBytes(3, 0);
            name = device.getDeviceName() + items[0];
        	break;
        case 1:
            command = selectCommandHolder.activity.dataParse.BLSPminiSwitchControlBytes(1, 0);
            name = device.getDeviceName() + items[1];
        	break;
        case 2:
            command = selectCommandHolder.activity.dataParse.BLSPminiSwitchControlBytes(2, 0);
            name = device.getDeviceName() + items[2];
        	break;
        case 3:
            command = selectCommandHolder.activity.dataParse.BLSPminiSwitchControlBytes(0, 0);
            name = device.getDeviceName() + items[3];
        	break;
        // Any other index keeps command null and keeps the fallback label, which uses the close
        // string for every nonzero index. Both are still passed to addDeviceCommand.
        default:
    		break;
        }
        
        selectCommandHolder.activity.addDeviceCommand(device, command, name);
    }
}
