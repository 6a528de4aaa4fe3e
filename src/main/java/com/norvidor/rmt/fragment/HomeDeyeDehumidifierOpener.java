/*
 * Home screen callback for DeviceOperator updates. Every reported device, whatever its type, is
 * opened in the dehumidifier screen through the home fragment held since construction.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.DeyeDehumidifierActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and DeyeDehumidifierActivity to HomeFragment.openDeviceActivity.
 */
final class HomeDeyeDehumidifierOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;
    
    HomeDeyeDehumidifierOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        HomeFragment.openDeviceActivity(fragment, device, DeyeDehumidifierActivity.class);
    }
}
