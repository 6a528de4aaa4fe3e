/*
 * Device-update callback that opens SmartLightActivity for the updated device through
 * WidgetDefalutActivty.openDeviceActivity, using the activity it was built with.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class SmartLightJumpListener implements DeviceOperator.DeviceUpdateListener {

    final WidgetDefalutActivty activity;

    SmartLightJumpListener(final WidgetDefalutActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceUpdated(final ManageDevice device) {
        WidgetDefalutActivty.openDeviceActivity(activity, device, SmartLightActivity.class);
    }
}
