/*
 * Opens the A1 device screen for a device once the device operator reports it updated.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class OpenA1DeviceCallback implements DeviceOperator.DeviceUpdateListener {
    final PlcDnaDeviceListActivity activity;

    OpenA1DeviceCallback(PlcDnaDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        this.activity.openDeviceActivity(device, A1Activity.class);
    }
}
