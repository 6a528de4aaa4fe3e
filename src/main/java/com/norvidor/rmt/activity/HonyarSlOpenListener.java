/*
 * Chooses the screen for a refreshed device by its type and opens it through the config list
 * screen's openDeviceActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class HonyarSlOpenListener implements DeviceUpdateListener {
    final ConfigNewDeviceListActivity activity;

    HonyarSlOpenListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        // HONYAR_SL_MAIN_D800 and HONYAR_SL_MAIN_D480 open HonyarSlV2Activity; every other type,
        // whatever it is, opens HonyarSlActivity.
        if(device.getDeviceType() != DeviceType.HONYAR_SL_MAIN_D800 && device.getDeviceType() != DeviceType.HONYAR_SL_MAIN_D480) {
            this.activity.openDeviceActivity(device, HonyarSlActivity.class);
        } else {
            this.activity.openDeviceActivity(device, HonyarSlV2Activity.class);
        }

    }
}
