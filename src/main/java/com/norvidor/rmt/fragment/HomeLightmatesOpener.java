/*
 * Home screen callback that, on each DeviceOperator update, opens the Lightmates screen for the
 * delivered device through the home fragment captured at construction.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.LightmatesActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and LightmatesActivity to HomeFragment.openDeviceActivity.
 */
final class HomeLightmatesOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeLightmatesOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice deviceData) {
        HomeFragment.openDeviceActivity(fragment, deviceData, LightmatesActivity.class);
    }
}
