/*
 * Device update callback that opens SmartLightActivity for the refreshed device through the config
 * list screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class SmartLightOpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    SmartLightOpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        this.activity.openDeviceActivity(device, SmartLightActivity.class);
    }
}
