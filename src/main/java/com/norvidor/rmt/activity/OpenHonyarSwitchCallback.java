/*
 * Opens the switch screen matching the updated device's type.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class OpenHonyarSwitchCallback implements DeviceOperator.DeviceUpdateListener {
    final PlcDnaDeviceListActivity activity;

    OpenHonyarSwitchCallback(PlcDnaDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        // the device type picks the one- or two-gang switch screen
        if (device.getDeviceType() == DeviceType.HONYAR_SWITCH1) {
            this.activity.openDeviceActivity(device, HonyarSwitchOneActivity.class);
        } else if (device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
            this.activity.openDeviceActivity(device, HonyarSwitchTwoActivity.class);
        }
    }
}
