/*
 * Home screen callback that opens the curtain screen for whichever device a DeviceOperator update
 * reports. It makes no type check and uses the home fragment stored at construction.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.DooyaCurtainActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and DooyaCurtainActivity to HomeFragment.openDeviceActivity.
 */
final class HomeDooyaCurtainOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeDooyaCurtainOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        HomeFragment.openDeviceActivity(fragment, device, DooyaCurtainActivity.class);
    }
}
