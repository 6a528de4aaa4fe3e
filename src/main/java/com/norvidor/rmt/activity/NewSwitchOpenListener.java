package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class NewSwitchOpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    NewSwitchOpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        // 20207 or 20278 open NewSwitch3Activity, 20206 or 20277 open NewSwitch2Activity, and
        // 20198 or 20276 open NewSwitch1Activity. Any other type is ignored and no screen opens.
        if(device.getDeviceType() != 20207 && device.getDeviceType() != 20278) {
            if(device.getDeviceType() != 20206 && device.getDeviceType() != 20277) {
                if(device.getDeviceType() == 20198 || device.getDeviceType() == 20276) {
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
