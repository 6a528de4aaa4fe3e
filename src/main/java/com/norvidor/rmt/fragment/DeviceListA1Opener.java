/*
 * DeviceOperator update callback used from the device list screen: the fragment is captured at
 * construction, and each update opens the A1 screen with exactly the device object delivered to
 * onDeviceUpdated.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.A1Activity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and A1Activity to DeviceListFragment.openDeviceActivity.
 */
final class DeviceListA1Opener implements DeviceOperator.DeviceUpdateListener {
    
    final DeviceListFragment fragment;

    DeviceListA1Opener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        DeviceListFragment.openDeviceActivity(fragment, device, A1Activity.class);
    }
}
