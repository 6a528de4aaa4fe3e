/*
 * Reacts to the add-TC1 message dialog. Button 0 runs the activity's LearningCodeTask with the
 * learning code kept by the owning callback, and other buttons do nothing here.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class Tc1LearnDialogListener implements AlertDialogs.ButtonListener {
    final Tc1Guide2LearnCallback owner;
    
    Tc1LearnDialogListener(Tc1Guide2LearnCallback callback) {
        owner = callback;
    }
    
    @Override
    public void onClick(int which) {
        switch (which) {
        case 0:
            owner.activity.new LearningCodeTask()
                .execute(owner.code);
            break;
        default: 
            break;
        }
    }
}
