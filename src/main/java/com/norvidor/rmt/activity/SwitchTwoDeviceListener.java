/*
 * Redraws the two-line switch buttons whenever the device operator reports an update. The device
 * argument is not read; the activity's own state is used.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class SwitchTwoDeviceListener implements DeviceOperator.DeviceUpdateListener {
    final HonyarSwitchTwoActivity activity;
    
    SwitchTwoDeviceListener(HonyarSwitchTwoActivity activity){
       this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        activity.refreshButtons();
    }

}
