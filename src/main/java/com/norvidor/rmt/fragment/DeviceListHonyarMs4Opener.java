/*
 * DeviceOperator update callback for the device list: each reported update opens the HonyarMs4
 * screen for the delivered device through the fragment captured at construction, and no
 * device-type check is made here.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.HonyarMs4Activity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and HonyarMs4Activity to DeviceListFragment.openDeviceActivity.
 */
final class DeviceListHonyarMs4Opener implements DeviceOperator.DeviceUpdateListener {
    
    final DeviceListFragment fragment;

    DeviceListHonyarMs4Opener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice irMusicDevice) {
        DeviceListFragment.openDeviceActivity(fragment, irMusicDevice, HonyarMs4Activity.class);
    }
}
