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
        // An RM opens its remote list, as on the home page.
        this.activity.openDeviceActivity(device, RmTempListActivity.class);
    }
}
