/*
 * Device update callback that opens Sp1ControlActivity for the refreshed device via
 * openDeviceActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class Sp1ControlOpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    Sp1ControlOpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        this.activity.openDeviceActivity(device, Sp1ControlActivity.class);
    }
}
