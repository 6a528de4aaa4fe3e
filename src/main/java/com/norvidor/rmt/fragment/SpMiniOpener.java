/*
 * Device update callback that opens the SP mini control screen for the refreshed device through
 * the fragment's shared launcher.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.SpMiniActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class SpMiniOpener implements DeviceOperator.DeviceUpdateListener {
    final DeviceListFragment fragment;

    SpMiniOpener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        DeviceListFragment.openDeviceActivity(fragment, device, SpMiniActivity.class);
    }
}
