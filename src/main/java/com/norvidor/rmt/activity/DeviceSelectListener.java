/*
 * Takes the updated device, stores it as the application-wide current device, and then opens
 * AddRMTempActivity from the list activity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class DeviceSelectListener implements DeviceOperator.DeviceUpdateListener {
    final RmListActivity activity;

    DeviceSelectListener(RmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        // The device is stored first, so the static field is set before openActivity starts the
        // screen.
        RmtApplaction.currentDevice = device;
        RmListActivity.openActivity(activity, AddRMTempActivity.class);
    }
}
