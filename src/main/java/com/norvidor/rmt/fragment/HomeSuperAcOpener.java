/*
 * Home screen callback that, on each DeviceOperator update, opens the SuperAc screen for the
 * delivered device, without a type check, through the fragment captured at construction.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.SuperAcActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and SuperAcActivity to HomeFragment.openDeviceActivity.
 */
final class HomeSuperAcOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeSuperAcOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice deviceData) {
        HomeFragment.openDeviceActivity(fragment, deviceData, SuperAcActivity.class);
    }
}
