package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Device-update callback for Honyar switches. HONYAR_SWITCH1 opens HonyarSwitchOneActivity and
 * HONYAR_SWITCH2 opens HonyarSwitchTwoActivity. Any other type opens nothing.
 */
final class HomeDeviceOpenHonyar implements DeviceOperator.DeviceUpdateListener {
    final HomePageActivity activity;

    HomeDeviceOpenHonyar(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        if (device.getDeviceType() == DeviceType.HONYAR_SWITCH1) {
        	activity.openDeviceControl(device, HonyarSwitchOneActivity.class);
        } else if (device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
        	activity.openDeviceControl(device, HonyarSwitchTwoActivity.class);
        }
    }
}
