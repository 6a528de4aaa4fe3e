/*
 * Device update callback that chooses between two control screens for the refreshed device: the V2
 * screen for the D800 and D480 main-unit types, and the first screen for every other type.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.HonyarSlActivity;
import com.norvidor.rmt.activity.HonyarSlV2Activity;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HonyarSlOpener implements DeviceOperator.DeviceUpdateListener {
    final DeviceListFragment fragment;

    HonyarSlOpener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        // Any further main-unit type that needs the V2 screen must be added to this check, or it
        // falls to the first screen.
        if (device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480) {
            DeviceListFragment.openDeviceActivity(fragment, device, HonyarSlV2Activity.class);
        } else {
            DeviceListFragment.openDeviceActivity(fragment, device, HonyarSlActivity.class);
        }
    }
}
