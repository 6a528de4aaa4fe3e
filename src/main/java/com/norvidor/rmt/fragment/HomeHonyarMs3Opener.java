/*
 * Home screen callback that, on each DeviceOperator update, opens the HonyarMs3 screen for the
 * delivered device, with no type check, through the fragment given at construction.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.HonyarMs3Activity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and HonyarMs3Activity to HomeFragment.openDeviceActivity.
 */
final class HomeHonyarMs3Opener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeHonyarMs3Opener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice deviceData) {
        HomeFragment.openDeviceActivity(fragment, deviceData, HonyarMs3Activity.class);
    }
}
