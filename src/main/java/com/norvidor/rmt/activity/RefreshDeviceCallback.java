/*
 * Applies the result of a quiet device refresh. It replaces the activity's device and config with
 * the updated ones, then redraws the next-timer display and the controls.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class RefreshDeviceCallback implements DeviceOperator.DeviceUpdateListener {

    RefreshDeviceCallback(RefreshDeviceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        owner.owner.activity.device = device;
        owner.owner.activity.config = device.getHonyarSlconfig();
        // config is assigned before these calls so both read the new state.
        HonyarSlV2Activity.refreshNextTimer(owner.owner.activity);
        owner.owner.activity.refreshControls();
    }

    final RefreshDeviceRunnable owner;
}
