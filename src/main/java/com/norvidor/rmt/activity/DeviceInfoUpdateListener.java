package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class DeviceInfoUpdateListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    DeviceInfoUpdateListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        // Only refreshes the device info; unlike the open listeners, it opens no screen.
        this.activity.refreshDeviceInfo(device);
    }
}
