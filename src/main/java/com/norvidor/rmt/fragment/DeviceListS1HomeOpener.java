/*
 * Device list callback that reacts to a DeviceOperator update by opening the S1 home screen for
 * the reported device, using the fragment supplied at construction for each call.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.S1HomeActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and S1HomeActivity to DeviceListFragment.openDeviceActivity.
 */
final class DeviceListS1HomeOpener implements DeviceOperator.DeviceUpdateListener {
    
    final DeviceListFragment fragment;

    DeviceListS1HomeOpener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice s1) {
        DeviceListFragment.openDeviceActivity(fragment, s1, S1HomeActivity.class);
    }
}
