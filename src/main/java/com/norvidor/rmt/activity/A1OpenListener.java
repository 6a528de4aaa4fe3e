/*
 * Device update callback: once a device has been refreshed, it opens A1Activity for that device
 * through the config list screen's openDeviceActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class A1OpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    A1OpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        this.activity.openDeviceActivity(device, A1Activity.class);
    }
}
