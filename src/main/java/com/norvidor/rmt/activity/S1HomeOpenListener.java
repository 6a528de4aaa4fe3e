/*
 * Device update callback: the refreshed device is opened in S1HomeActivity through the config list
 * screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class S1HomeOpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    S1HomeOpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        this.activity.openDeviceActivity(device, S1HomeActivity.class);
    }
}
