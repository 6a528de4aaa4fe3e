/*
 * Reacts to a choice in the TC1 type menu. Each of the three entries starts the config animation,
 * disables the submit view and sends one kind of code through Tc1Guide2Activity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class Tc1Guide2ItemClickListener implements TitledMenuDialog.TitledMenuClickListener {
    final Tc1Guide2Activity activity;
    
    Tc1Guide2ItemClickListener(Tc1Guide2Activity context) {
        activity = context;
    }
    
    @Override
    public void onClick(int which) {
        // Choice 0 sends the learning code, 1 the switch-1 code and 2 the switch-3 code. Any other
        // value changes nothing.
        switch (which) {
        case 0:
            activity.animView.startAnimation(activity.confingAnim);
            activity.submitView.setEnabled(false);
            Tc1Guide2Activity.sendLearningCode(activity);
            break;
        case 1:
            activity.animView.startAnimation(activity.confingAnim);
            activity.submitView.setEnabled(false);
            Tc1Guide2Activity.sendSwitch1Code(activity);
            break;
        case 2:
            activity.animView.startAnimation(activity.confingAnim);
            activity.submitView.setEnabled(false);
            Tc1Guide2Activity.sendSwitch3Code(activity);
            break;
        default: 
            break;
        }
    }
}
