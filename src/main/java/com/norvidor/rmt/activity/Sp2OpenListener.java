/*
 * Picks the socket control screen for a refreshed device by its type and opens it through the
 * config list screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class Sp2OpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    Sp2OpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        // SP2, HONYAR_SP2_10A and HONYAR_SP2_16A open Sp2ControlActivity, and SP_MINI opens
        // SpMiniActivity. Any other type opens nothing.
        if(device.getDeviceType() != DeviceType.SP2 && device.getDeviceType() != DeviceType.HONYAR_SP2_10A && device.getDeviceType() != DeviceType.HONYAR_SP2_16A) {
            if(device.getDeviceType() == DeviceType.SP_MINI) {
                this.activity.openDeviceActivity(device, SpMiniActivity.class);
            }
        } else {
            this.activity.openDeviceActivity(device, Sp2ControlActivity.class);
        }

    }
}
