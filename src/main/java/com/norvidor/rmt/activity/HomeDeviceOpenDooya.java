/*
 * Device-update callback that opens DooyaCurtainActivity for the updated device, using the home
 * page's openDeviceControl.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HomeDeviceOpenDooya implements DeviceOperator.DeviceUpdateListener {
    final HomePageActivity activity;

    HomeDeviceOpenDooya(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
    	activity.openDeviceControl(device, DooyaCurtainActivity.class);
    }
}
