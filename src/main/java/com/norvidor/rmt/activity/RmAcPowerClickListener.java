package com.norvidor.rmt.activity;

import android.view.View;

final class RmAcPowerClickListener implements View.OnClickListener {
    
    private final RmAcActivity activity;
    
    RmAcPowerClickListener(final RmAcActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // With irda features the activity toggles power itself. Otherwise status 1 is sent with
        // pending action 1.
        if (this.activity.hasIrdaFeatures) {
            RmAcActivity.togglePower(this.activity);
        } else {
            this.activity.cloudCode.setStatus(1);
            this.activity.pendingAction = 1;
            this.activity.sendIrCode();
        }
        this.activity.refreshView();
    }    
}
