/*
 * Device-update callback that opens Sp1ControlActivity for the updated device, using
 * openDeviceControl.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HomeDeviceOpenSp1 implements DeviceOperator.DeviceUpdateListener {
    final HomePageActivity activity;

    HomeDeviceOpenSp1(HomePageActivity homeactivity) {
        this.activity=homeactivity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
    	activity.openDeviceControl(device, Sp1ControlActivity.class);
    }
}
