/*
 * Home screen callback that, on each DeviceOperator update, opens the S1 home screen for the
 * delivered device through the fragment captured at construction, without checking its type.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.S1HomeActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and S1HomeActivity to HomeFragment.openDeviceActivity.
 */
final class HomeS1HomeOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeS1HomeOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        HomeFragment.openDeviceActivity(fragment, device, S1HomeActivity.class);
    }
}
