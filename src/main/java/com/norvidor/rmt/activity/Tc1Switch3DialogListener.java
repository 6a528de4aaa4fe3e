/*
 * Button 0 of the add-TC1 dialog starts the activity's Switch3CodeTask with the switch-3 code
 * stored in the callback. Other button values fall through with no action.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class Tc1Switch3DialogListener implements AlertDialogs.ButtonListener {
    final Tc1Switch3Callback owner;
    
    Tc1Switch3DialogListener(Tc1Switch3Callback callback) {
        owner = callback;
    }

    @Override
    public void onClick(int which) {
        switch (which) {
        case 0:
            owner.activity.new Switch3CodeTask()
                .execute(owner.code);
            break;
        default: 
            break;
        }
    }
}
