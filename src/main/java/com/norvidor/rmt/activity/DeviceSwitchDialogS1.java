/*
 * Handles a choice in the two-entry switch menu for one device-list row. It stores that row's
 * device as the selected device, sets its switch state (index 0 gives 1, index 1 gives 0), and
 * opens the rule-adding screen with the device under INTENT_DEVICE. The screen depends on the
 * current device type in RmtApplaction, as in the A1 variant, and the list activity then finishes.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceSwitchDialogS1 implements TitledMenuDialog.TitledMenuClickListener {
    final A1SelectDeviceItemClick owner;
    final int position;

    DeviceSwitchDialogS1(A1SelectDeviceItemClick owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(int index) {
        Intent intent;
        // With an index other than 0 or 1, neither branch runs, and the intent carries whatever
        // selectedDevice held before.
        switch(index) {
        case 0:
            this.owner.activity.selectedDevice  = this.owner.activity.devices.get(this.position);
            this.owner.activity.selectedDevice.setSwitchState(1);
            break;
        case 1:
            this.owner.activity.selectedDevice  = this.owner.activity.devices.get(this.position);
            this.owner.activity.selectedDevice.setSwitchState(0);
            break;
        }
        intent = new Intent();
        intent.putExtra("INTENT_DEVICE", this.owner.activity.selectedDevice);
        // A1 and A1_SR1 go to A1AddIFTTTActivity. Every other current device type ends up at
        // S1AddIFTTTActivity.
        if (RmtApplaction.currentDevice.getDeviceType() != DeviceType.A1_SR1 && RmtApplaction.currentDevice.getDeviceType() != DeviceType.A1) {
            if(DeviceType.isSecureSerials(RmtApplaction.currentDevice.getDeviceType())){
                intent.setClass(this.owner.activity, S1AddIFTTTActivity.class);
            }else{
                intent.setClass(this.owner.activity, S1AddIFTTTActivity.class);
            }
        } else {
            intent.setClass(this.owner.activity, A1AddIFTTTActivity.class);
        }
        this.owner.activity.startActivity(intent);
        this.owner.activity.finish();
    }
}
