/*
 * Device-update callback that opens SuperAcActivity for the updated device, using the home page's
 * openDeviceControl.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HomeDeviceOpenSuperAc implements DeviceOperator.DeviceUpdateListener {
    final HomePageActivity activity;

    HomeDeviceOpenSuperAc(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
    	activity.openDeviceControl(device, SuperAcActivity.class);
    }
}
