/*
 * Device-update callback from the home page. It stores the updated device as
 * RmtApplaction.currentDevice, then opens AddRMTempActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HomeAddRmTempClick implements DeviceOperator.DeviceUpdateListener {
    final HomePageActivity activity;

    HomeAddRmTempClick(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }
    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        // Set before the activity is opened, so the global is up to date when the new screen
        // starts.
        RmtApplaction.currentDevice =device;
        activity.openActivity(AddRMTempActivity.class);
    }
}
