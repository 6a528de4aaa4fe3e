/*
 * Home screen callback that, on each DeviceOperator update, opens the SP1 control screen for the
 * delivered device, without checking its type, through the fragment captured at construction.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.Sp1ControlActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and Sp1ControlActivity to HomeFragment.openDeviceActivity.
 */
final class HomeSp1ControlOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;
    
    HomeSp1ControlOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice sp) {
        HomeFragment.openDeviceActivity(fragment, sp, Sp1ControlActivity.class);
    }
}
