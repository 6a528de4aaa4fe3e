/*
 * Home screen callback for DeviceOperator updates: each update opens the A1 screen for the device
 * it delivers, routed through the home fragment captured when this listener was created.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.A1Activity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and A1Activity to HomeFragment.openDeviceActivity.
 */
final class HomeA1Opener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeA1Opener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        HomeFragment.openDeviceActivity(fragment, device, A1Activity.class);
    }
}
