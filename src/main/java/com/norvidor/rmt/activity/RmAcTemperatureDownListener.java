/*
 * Lowers the set temperature by one degree and sends the code. If irdaProduct is null, nothing is
 * sent, but the view is still refreshed. Without irda features, only status 1 is sent and the
 * temperature is left alone.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class RmAcTemperatureDownListener implements View.OnClickListener {
    
    private final RmAcActivity activity;
    
    RmAcTemperatureDownListener(final RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // irdaFlag is set first, so the code sent below carries this button's flag.
        this.activity.irdaFlag = 3;
        if (this.activity.irdaProduct != null) {
            if (this.activity.hasIrdaFeatures) {
                final int tem = this.activity.cloudCode.getTem();
                // The strict comparison keeps the temperature at or above the minimum. Example:
                // with a minimum of 16, a temperature of 17 becomes 16 and is sent, while at 16
                // nothing is sent.
                if (tem > this.activity.irdaProduct.min_temperature) {
                    this.activity.cloudCode.setTem(tem - 1);
                    this.activity.sendIrCode();
                }
            } else {
                this.activity.cloudCode.setStatus(1);
                this.activity.sendIrCode();
            }            
        }
        this.activity.refreshView();
    }
}
