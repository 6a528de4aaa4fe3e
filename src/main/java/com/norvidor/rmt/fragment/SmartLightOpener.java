/*
 * Device update callback that opens the smart light control screen for the refreshed device
 * through the fragment's shared launcher.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.SmartLightActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class SmartLightOpener implements DeviceOperator.DeviceUpdateListener {
    final DeviceListFragment fragment;

    SmartLightOpener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        DeviceListFragment.openDeviceActivity(fragment, device, SmartLightActivity.class);
    }
}
