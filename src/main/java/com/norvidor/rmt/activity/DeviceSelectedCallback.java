/*
 * Device-update listener. It stores the updated device in the activity, copies its lightmates info
 * into lightState, then redraws.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class DeviceSelectedCallback implements DeviceOperator.DeviceUpdateListener {
    final LightmatesActivity activity;

    DeviceSelectedCallback(LightmatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        this.activity.device = device;
        this.activity.lightState = this.activity.device.getLightmatesInfo();
        // refreshViews runs last so it reads the new device and lightState.
        this.activity.refreshViews();
    }
}
