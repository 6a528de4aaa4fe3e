package com.norvidor.rmt.activity;

import android.view.View;

final class RmAcPowerClickListener implements View.OnClickListener {
    
    private final RmAcActivity activity;
    
    RmAcPowerClickListener(final RmAcActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // With irda features the mode list opens. Otherwise status 1 is sent with
        // irda flag 1.
        if (this.activity.hasIrdaFeatures) {
            RmAcActivity.showModeSelectDialog(this.activity);
        } else {
            this.activity.cloudCode.setStatus(1);
            this.activity.irdaFlag = 1;
            this.activity.sendIrCode();
        }
        this.activity.refreshView();
    }    
}
