/*
 * Device update callback that opens the one-gang or the two-gang switch screen, depending on the
 * refreshed device's type.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.HonyarSwitchOneActivity;
import com.norvidor.rmt.activity.HonyarSwitchTwoActivity;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HonyarSwitchOpener implements DeviceOperator.DeviceUpdateListener {
    final DeviceListFragment fragment;

    HonyarSwitchOpener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        // Types are compared by identity against the two switch constants.
        if (device.getDeviceType() == DeviceType.HONYAR_SWITCH1) {
            DeviceListFragment.openDeviceActivity(fragment, device, HonyarSwitchOneActivity.class);
        } else if (device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
            DeviceListFragment.openDeviceActivity(fragment, device, HonyarSwitchTwoActivity.class);
        }
    }
}
