/*
 * Device update callback that opens the PLC home control screen for the refreshed device through
 * the fragment's shared launcher.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.PlcHomeActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class PlcHomeOpener implements DeviceOperator.DeviceUpdateListener {
    final DeviceListFragment fragment;

    PlcHomeOpener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        DeviceListFragment.openDeviceActivity(fragment, device, PlcHomeActivity.class);
    }
}
