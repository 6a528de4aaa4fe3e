package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Device-update callback that picks the control screen from the device type. SP2 and the two
 * HONYAR_SP2 types open Sp2ControlActivity, SP_MINI opens SpMiniActivity, and any other type does
 * nothing.
 */
final class HomeDeviceOpenByType implements DeviceOperator.DeviceUpdateListener {
    final HomePageActivity activity;

    HomeDeviceOpenByType(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        if (device.getDeviceType() == DeviceType.SP2 || device.getDeviceType() == DeviceType.HONYAR_SP2_10A || device.getDeviceType() == DeviceType.HONYAR_SP2_16A) {
        	activity.openDeviceControl(device, Sp2ControlActivity.class);
        } else if (device.getDeviceType() == DeviceType.SP_MINI) {
        	activity.openDeviceControl(device, SpMiniActivity.class);
        }
    }
}
