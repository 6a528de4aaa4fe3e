/*
 * Turns an open or close choice from the switch menu into a device command and adds it to
 * S1SelectCommandActivity. The label is the device name, a space and the open or close string.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class SelectCommandSwitchListener implements TitledMenuDialog.TitledMenuClickListener {

    final SelectCommandItemClick selectCommandHolder;
    final ManageDevice           device;

    SelectCommandSwitchListener(SelectCommandItemClick selectCommandItemHolder, ManageDevice manageDevice) {
        selectCommandHolder = selectCommandItemHolder;
        device = manageDevice;
    }

    @Override
    public final void onClick(int index) {

        StringBuilder stringbuilder = new StringBuilder();
        // Index 0 means open and any other index means close, both in the label and in every
        // command below.
        stringbuilder.append(device.getDeviceName()).append(" ").append(selectCommandHolder.activity.getString(index != 0 ? R.string.close : R.string.open));
        String name = stringbuilder.toString();
        byte command[];
        if(device.getDeviceType() == DeviceType.HONYAR_SWITCH1) {
            // HONYAR_SWITCH1 uses the HoneyWell parser with first argument 0 and second argument 1
            // for open, 0 for close.
            command = selectCommandHolder.activity.honeyWellParse.honyWellSwitchControl(0, index == 0 ? 1 : 0);
        } else if(device.getDeviceType() != DeviceType.HONYAR_SP2_10A_2 && device.getDeviceType() != DeviceType.HONYAR_SP2_16A_2) {
            // Every other switch type except the two HONYAR_SP2 _2 models uses
            // BLSP2SwitchControlBytes with 1 for open and 0 for close.
            command = selectCommandHolder.activity.dataParse.BLSP2SwitchControlBytes(index != 0 ? 0 : 1);
        } else {
            // The two _2 models use BLSPminiSwitchControlBytes with 3 for open and 0 for close,
            // and 0 as the second argument.
            command = selectCommandHolder.activity.dataParse.BLSPminiSwitchControlBytes(index == 0 ? 3 : 0, 0);
        }
        selectCommandHolder.activity.addDeviceCommand(device, command, name);
    }
}
