package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Device-update callback that opens A1Activity for the updated device, using the home page's
 * openDeviceControl.
 */
final class HomeDeviceOpenA1 implements DeviceOperator.DeviceUpdateListener {
    final HomePageActivity activity;

    HomeDeviceOpenA1(HomePageActivity homeactivity) {
        this.activity=homeactivity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
    	activity.openDeviceControl(device, A1Activity.class);
    }
}
