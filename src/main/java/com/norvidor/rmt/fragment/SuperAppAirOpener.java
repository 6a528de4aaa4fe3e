/*
 * Device update callback that opens the SuperAppAir control screen for the refreshed device
 * through the fragment's shared launcher.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.SuperAppAirActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class SuperAppAirOpener implements DeviceOperator.DeviceUpdateListener {
    final DeviceListFragment fragment;

    SuperAppAirOpener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        DeviceListFragment.openDeviceActivity(fragment, device, SuperAppAirActivity.class);
    }
}
