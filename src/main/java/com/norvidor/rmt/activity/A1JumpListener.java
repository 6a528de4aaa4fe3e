/*
 * Device-update callback that opens A1Activity for the updated device through
 * WidgetDefalutActivty.openDeviceActivity, using the activity it was built with.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class A1JumpListener implements DeviceOperator.DeviceUpdateListener {

    final WidgetDefalutActivty activity;

    A1JumpListener(final WidgetDefalutActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceUpdated(final ManageDevice device) {
        WidgetDefalutActivty.openDeviceActivity(activity, device, A1Activity.class);
    }
}
