package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * For a device of no type with its own screen: once its state is checked, the list is sorted
 * again so the device shows in its group with the state just read.
 */
final class DefaultCheckCallback implements DeviceOperator.DeviceUpdateListener {
    final DeviceListFragment fragment;

    DefaultCheckCallback(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        fragment.classifyDevices();
    }
}
