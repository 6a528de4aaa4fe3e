/*
 * Once a device has been refreshed, opens the one-switch or two-switch screen that matches its
 * type through the config list screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class HonyarSwitchOpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    HonyarSwitchOpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        // Only HONYAR_SWITCH1 and HONYAR_SWITCH2 are matched; for any other type nothing is opened
        // and the callback returns silently.
        if(device.getDeviceType() == DeviceType.HONYAR_SWITCH1) {
            this.activity.openDeviceActivity(device, HonyarSwitchOneActivity.class);
        } else if(device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
            this.activity.openDeviceActivity(device, HonyarSwitchTwoActivity.class);
        }

    }
}
