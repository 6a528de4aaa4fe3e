/*
 * Device update callback that opens the SP1 control screen for the refreshed device through the
 * fragment's shared launcher.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.Sp1ControlActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class Sp1ControlOpener implements DeviceOperator.DeviceUpdateListener {
    final DeviceListFragment fragment;

    Sp1ControlOpener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        DeviceListFragment.openDeviceActivity(fragment, device, Sp1ControlActivity.class);
    }
}
