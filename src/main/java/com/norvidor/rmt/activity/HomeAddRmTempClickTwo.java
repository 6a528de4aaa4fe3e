/*
 * Device-update callback from the home page. Like HomeAddRmTempClick, it stores the updated device
 * as the global current device and then opens AddRMTempActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HomeAddRmTempClickTwo implements DeviceOperator.DeviceUpdateListener {
    final HomePageActivity activity ;

    HomeAddRmTempClickTwo(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }
    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        // Assigned first, so the global current device already points at this device before the
        // next screen opens.
        RmtApplaction.currentDevice =device;
        activity.openActivity(AddRMTempActivity.class);
    }
}
