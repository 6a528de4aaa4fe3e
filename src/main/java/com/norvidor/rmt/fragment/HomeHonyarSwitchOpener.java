/*
 * Home screen callback for DeviceOperator updates that picks the one-gang or two-gang Honyar
 * switch screen from the device type.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.HonyarSwitchOneActivity;
import com.norvidor.rmt.activity.HonyarSwitchTwoActivity;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HomeHonyarSwitchOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeHonyarSwitchOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice deviceData) {
        // Only HONYAR_SWITCH1 and HONYAR_SWITCH2 open a screen. Any other type is ignored without
        // feedback.
        if (deviceData.getDeviceType() == DeviceType.HONYAR_SWITCH1) {
            HomeFragment.openDeviceActivity(fragment, deviceData, HonyarSwitchOneActivity.class);
        } else if (deviceData.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
            HomeFragment.openDeviceActivity(fragment, deviceData, HonyarSwitchTwoActivity.class);
        }
    }
}
