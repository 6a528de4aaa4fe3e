package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.DooyaCurtainActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and DooyaCurtainActivity to HomeFragment.access$3300.
 */
final class HomeDooyaCurtainOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeDooyaCurtainOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        HomeFragment.access$3300(fragment, device, DooyaCurtainActivity.class);
    }
}
