/*
 * Device list callback for DeviceOperator updates. No type check is made, so every update it
 * receives opens RmTempListActivity with the delivered device, through the fragment stored at
 * construction.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.RmTempListActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Passes the updated device and RmTempListActivity to DeviceListFragment.openDeviceActivity, the same
 * target as DeviceListRmTempOpener.
 */
final class DeviceListRmTempListOpener implements DeviceOperator.DeviceUpdateListener {
    
    final DeviceListFragment fragment;

    DeviceListRmTempListOpener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice rmTemp) {
        DeviceListFragment.openDeviceActivity(fragment, rmTemp, RmTempListActivity.class);
    }
}
