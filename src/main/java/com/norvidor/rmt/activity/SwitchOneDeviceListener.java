/*
 * Redraws the single-line switch whenever the device operator reports an update. The device
 * argument is not read; the activity's own state is used.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class SwitchOneDeviceListener implements DeviceOperator.DeviceUpdateListener {
    final HonyarSwitchOneActivity activity;
    
    SwitchOneDeviceListener(HonyarSwitchOneActivity activity){
        this.activity = activity; 
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
       activity.refreshSwitchState();
    }
}
