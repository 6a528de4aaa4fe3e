/*
 * Runs when the user picks an entry in the switch menu shown for one row of the device list. It
 * stores that row's device as the activity's selected device, sets a switch state on it from the
 * menu index, and passes it under INTENT_DEVICE to a rule-adding screen. That screen is
 * A1AddIFTTTActivity when the current device in RmtApplaction is A1 or A1_SR1, and
 * S1AddIFTTTActivity for any other type. The list activity then finishes, so going back does not
 * return to it.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceSwitchDialogA1 implements TitledMenuDialog.TitledMenuClickListener {
    /**
     * Gives access to the list activity through owner.activity, including its devices list and its
     * selectedDevice field.
     */
    final A1SelectDeviceItemClick owner;
    /**
     * The device-list row this menu was opened for, used as an index into devices.
     */
    final int position;

    DeviceSwitchDialogA1(A1SelectDeviceItemClick owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(int index) {
        Intent intent;
        // The menu index is remapped, not copied: 0 gives 3, 1 gives 1, 2 gives 2, and 3 gives 0.
        // Any other index leaves selectedDevice as it was before this call.
        switch(index) {
            case 0:
                this.owner.activity.selectedDevice = this.owner.activity.devices.get(this.position);
                this.owner.activity.selectedDevice.setSwitchState(3);
                break;
            case 1:
                this.owner.activity.selectedDevice = this.owner.activity.devices.get(this.position);
                this.owner.activity.selectedDevice.setSwitchState(1);
                break;
            case 2:
                this.owner.activity.selectedDevice = this.owner.activity.devices.get(this.position);
                this.owner.activity.selectedDevice.setSwitchState(2);
                break;
            case 3:
                this.owner.activity.selectedDevice = this.owner.activity.devices.get(this.position);
                this.owner.activity.selectedDevice.setSwitchState(0);
                break;
        }
        intent = new Intent();
        intent.putExtra("INTENT_DEVICE", this.owner.activity.selectedDevice);
        // The branch depends on the application-wide current device, not on the device picked in
        // the list.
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
        // finish is called right after startActivity, so the list screen is gone once the new
        // screen opens.
        this.owner.activity.finish();
    }
}
