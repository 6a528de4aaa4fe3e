/*
 * Device update callback that opens SpMiniActivity for the updated device through
 * openDeviceActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class SpMiniOpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    SpMiniOpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        this.activity.openDeviceActivity(device, SpMiniActivity.class);
    }
}
