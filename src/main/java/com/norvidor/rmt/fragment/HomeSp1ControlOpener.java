package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.Sp1ControlActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and Sp1ControlActivity to HomeFragment.access$3300.
 */
final class HomeSp1ControlOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;
    
    HomeSp1ControlOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice sp) {
        HomeFragment.access$3300(fragment, sp, Sp1ControlActivity.class);
    }
}
