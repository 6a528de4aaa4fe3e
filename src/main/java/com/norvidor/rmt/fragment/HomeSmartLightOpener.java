/*
 * Home screen callback that, on each DeviceOperator update, opens the smart light screen for the
 * delivered device through the home fragment captured at construction.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.SmartLightActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and SmartLightActivity to HomeFragment.openDeviceActivity.
 */
final class HomeSmartLightOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeSmartLightOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        HomeFragment.openDeviceActivity(fragment, device, SmartLightActivity.class);
    }
}
