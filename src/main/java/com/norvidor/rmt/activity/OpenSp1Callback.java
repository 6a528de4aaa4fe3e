/*
 * Opens the SP1 control screen for a device once the device operator reports it updated.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class OpenSp1Callback implements DeviceOperator.DeviceUpdateListener {
    final PlcDnaDeviceListActivity activity;

    OpenSp1Callback(PlcDnaDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        this.activity.openDeviceActivity(device, Sp1ControlActivity.class);
    }
}
