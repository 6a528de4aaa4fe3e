/*
 * Device-update callback that opens RmTempListActivity for the updated device, using
 * openDeviceControl.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HomeDeviceOpenRmTempA implements DeviceOperator.DeviceUpdateListener {
    final HomePageActivity activity;

    HomeDeviceOpenRmTempA(HomePageActivity homeactivity) {
        activity=  homeactivity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
    	activity.openDeviceControl(device, RmTempListActivity.class);
    }
}
