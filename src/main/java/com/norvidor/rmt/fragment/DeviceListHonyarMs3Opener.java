/*
 * DeviceOperator update callback for the device list: each reported update opens the HonyarMs3
 * screen for the delivered device through the fragment captured at construction, and no
 * device-type check is made here.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.HonyarMs3Activity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and HonyarMs3Activity to DeviceListFragment.openDeviceActivity.
 */
final class DeviceListHonyarMs3Opener implements DeviceOperator.DeviceUpdateListener {
    
    final DeviceListFragment fragment;

    DeviceListHonyarMs3Opener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice irMusicDevice) {
        DeviceListFragment.openDeviceActivity(fragment, irMusicDevice, HonyarMs3Activity.class);
    }
}
