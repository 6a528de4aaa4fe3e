package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HomeDeviceOpenByType implements DeviceOperator.DeviceUpdateListener {
    final HomePageActivity activity;

    HomeDeviceOpenByType(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        // Types 10001, 10009 and 10010 open Sp2ControlActivity, and 10016 opens SpMiniActivity.
        // Any other type opens nothing.
        if (device.getDeviceType() == 10001 || device.getDeviceType() == 10009 || device.getDeviceType() == 10010) {
        	activity.openDeviceControl(device, Sp2ControlActivity.class);
        } else if (device.getDeviceType() == 10016) {
        	activity.openDeviceControl(device, SpMiniActivity.class);
        }
    }
}
