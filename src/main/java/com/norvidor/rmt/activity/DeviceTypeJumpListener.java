/*
 * Device-update callback that picks a control screen by device type: the three SP2 variants open
 * Sp2ControlActivity and SP_MINI opens SpMiniActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class DeviceTypeJumpListener implements DeviceOperator.DeviceUpdateListener {

    final WidgetDefalutActivty activity;

    DeviceTypeJumpListener(final WidgetDefalutActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceUpdated(final ManageDevice device) {
        // Any other device type matches neither branch, so the update opens no screen.
        if ((device.getDeviceType() == DeviceType.SP2) || (device.getDeviceType() == DeviceType.HONYAR_SP2_10A) || (device.getDeviceType() == DeviceType.HONYAR_SP2_16A)) {
            WidgetDefalutActivty.openDeviceActivity(activity, device, Sp2ControlActivity.class);
        } else if (device.getDeviceType() == DeviceType.SP_MINI) {
            WidgetDefalutActivty.openDeviceActivity(activity, device, SpMiniActivity.class);
        }
    }
}
