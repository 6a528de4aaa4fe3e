/*
 * Device update callback that routes a refreshed smart plug to its control screen. The three plug
 * types share one screen, while the mini type gets its own.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.Sp2ControlActivity;
import com.norvidor.rmt.activity.SpMiniActivity;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class Sp2Opener implements DeviceOperator.DeviceUpdateListener {
    final DeviceListFragment fragment;

    Sp2Opener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        // SP2 and both Honyar SP2 ratings, 10A and 16A, are treated alike here.
        if (device.getDeviceType() == DeviceType.SP2 || device.getDeviceType() == DeviceType.HONYAR_SP2_10A
                || device.getDeviceType() == DeviceType.HONYAR_SP2_16A) {
            DeviceListFragment.openDeviceActivity(fragment, device, Sp2ControlActivity.class);
        } else if (device.getDeviceType() == DeviceType.SP_MINI) {
            DeviceListFragment.openDeviceActivity(fragment, device, SpMiniActivity.class);
        }
    }
}
