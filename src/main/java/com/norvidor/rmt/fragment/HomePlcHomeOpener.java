/*
 * Home screen callback that, on each DeviceOperator update, opens the PLC home screen for the
 * delivered device through the fragment captured at construction, without checking its type.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.PlcHomeActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and PlcHomeActivity to HomeFragment.openDeviceActivity.
 */
final class HomePlcHomeOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomePlcHomeOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        HomeFragment.openDeviceActivity(fragment, device, PlcHomeActivity.class);
    }
}
