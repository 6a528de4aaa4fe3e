/*
 * Home screen callback that, on each DeviceOperator update, opens the SpMini screen for the
 * delivered device, without a type check, through the fragment captured at construction.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.SpMiniActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and SpMiniActivity to HomeFragment.openDeviceActivity.
 */
final class HomeSpMiniOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeSpMiniOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice sp) {
        HomeFragment.openDeviceActivity(fragment, sp, SpMiniActivity.class);
    }
}
