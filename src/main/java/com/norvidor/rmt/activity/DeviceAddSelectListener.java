/*
 * When a device update arrives, makes that device the application-wide current device and then
 * opens AddRMTempActivity from the list activity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class DeviceAddSelectListener implements DeviceOperator.DeviceUpdateListener {
    final RmListActivity activity;

    DeviceAddSelectListener(RmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        // The static field is assigned before openActivity runs, so it already holds the device
        // when the new screen is started.
        RmtApplaction.currentDevice = device;
        RmListActivity.openActivity(activity, AddRMTempActivity.class);
    }
}
