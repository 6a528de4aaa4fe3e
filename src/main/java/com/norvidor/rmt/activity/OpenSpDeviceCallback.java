/*
 * Picks the socket control screen from the updated device's type.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class OpenSpDeviceCallback implements DeviceOperator.DeviceUpdateListener {
    final PlcDnaDeviceListActivity activity;

    OpenSpDeviceCallback(PlcDnaDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        // these device types share the SP2 control screen; 10016 opens the SP mini screen
        if (device.getDeviceType() == DeviceType.SP2 || device.getDeviceType() == DeviceType.HONYAR_SP2_10A || device.getDeviceType() == DeviceType.HONYAR_SP2_16A) {
            this.activity.openDeviceActivity(device, Sp2ControlActivity.class);
        } else if (device.getDeviceType() == DeviceType.SP_MINI) {
            this.activity.openDeviceActivity(device, SpMiniActivity.class);
        }
    }
}
