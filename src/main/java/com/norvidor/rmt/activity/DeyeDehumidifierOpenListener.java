/*
 * Device update callback that opens DeyeDehumidifierActivity for the refreshed device via the
 * config list screen's openDeviceActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class DeyeDehumidifierOpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    DeyeDehumidifierOpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        this.activity.openDeviceActivity(device, DeyeDehumidifierActivity.class);
    }
}
