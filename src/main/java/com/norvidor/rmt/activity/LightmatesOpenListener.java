/*
 * Device update callback that opens LightmatesActivity for the refreshed device via
 * openDeviceActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class LightmatesOpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    LightmatesOpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        this.activity.openDeviceActivity(device, LightmatesActivity.class);
    }
}
