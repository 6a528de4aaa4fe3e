/*
 * On button 0 of the add-TC1 dialog, runs the activity's Switch1CodeTask with the switch-1 code
 * carried by the owning callback. Any other button is ignored here.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class Tc1Switch1DialogListener implements AlertDialogs.ButtonListener {
    final Tc1Switch1Callback owner;
    
    Tc1Switch1DialogListener(Tc1Switch1Callback callback) {
        owner = callback;
    }
    
    @Override
    public void onClick(int which) {
        switch (which) {
        case 0:
            owner.activity.new Switch1CodeTask()
                .execute(owner.code);
            break;
        default: 
            break;
        }
    }
}
