/*
 * Long-pressing power schedules a timer task from the current power status. Devices of type RM1
 * get nothing, but the press is still consumed. Otherwise irdaFlag is reset to 0 and addTimerTask
 * runs with the status chosen below.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.data.DeviceType;

final class RmAcPowerLongClickListener implements View.OnLongClickListener {
    
    private final RmAcActivity activity;
    
    RmAcPowerLongClickListener(final RmAcActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onLongClick(final View v) {
        if (this.activity.device.getDeviceType() != DeviceType.RM1) {
            this.activity.irdaFlag = 0;
            if (this.activity.hasIrdaFeatures) {
                // A product with one status always gets status 1. With more statuses, any non-zero
                // status becomes 1 and 0 stays 0. Without irda features the status is always 0.
                if (this.activity.irdaProduct.status_count == 1) {
                    this.activity.cloudCode.setStatus(1);
                } else {
                    if (this.activity.cloudCode.getStatus() != 0) {
                        this.activity.cloudCode.setStatus(1);
                    } else {
                        this.activity.cloudCode.setStatus(0);
                    }
                }
            } else {
                this.activity.cloudCode.setStatus(0);
            }
            RmAcActivity.addTimerTask(this.activity);
        }
        return true;
    }    
}
