/*
 * Maps a refreshed device's type to one of three switch screens and opens it through the config
 * list screen's openDeviceActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class NewSwitchOpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    NewSwitchOpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        // NEW_SWITCH3 or TW2_3 opens NewSwitch3Activity. NEW_SWITCH2 or TW2_2 opens
        // NewSwitch2Activity. NEW_SWITCH1 or TW2_1 opens NewSwitch1Activity. Any other type falls
        // through every branch and opens nothing.
        if(device.getDeviceType() != DeviceType.NEW_SWITCH3 && device.getDeviceType() != DeviceType.TW2_3) {
            if(device.getDeviceType() != DeviceType.NEW_SWITCH2 && device.getDeviceType() != DeviceType.TW2_2) {
                if(device.getDeviceType() == DeviceType.NEW_SWITCH1 || device.getDeviceType() == DeviceType.TW2_1) {
                    this.activity.openDeviceActivity(device, NewSwitch1Activity.class);
                }
            } else {
                this.activity.openDeviceActivity(device, NewSwitch2Activity.class);
            }
        } else {
            this.activity.openDeviceActivity(device, NewSwitch3Activity.class);
        }

    }
}
