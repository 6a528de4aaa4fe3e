/*
 * Device update callback that opens HonyarMs4Activity for the updated device through the config
 * list screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class HonyarMs4OpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    HonyarMs4OpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        this.activity.openDeviceActivity(device, HonyarMs4Activity.class);
    }
}
