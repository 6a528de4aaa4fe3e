/*
 * Handles the type menu opened from the submit button. Indexes 0, 1 and 2 send a learning code, a
 * switch1 code or a switch3 code, and any other index is ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class Tc2Guide2OptionListener implements TitledMenuDialog.TitledMenuClickListener {
    final Tc2Guide2Activity activity;

    Tc2Guide2OptionListener(Tc2Guide2Activity tc2Guide2Activity) {
        activity = tc2Guide2Activity;
    }

    @Override
    public final void onClick(int index) {
        switch (index) {
        case 0:
            // Each branch starts the config animation and disables submit before sending. The
            // matching send callback re-enables the button, so submit stays off until the result
            // arrives.
            activity.animView.startAnimation(activity.confingAnim);
            activity.submitButton.setEnabled(false);
            Tc2Guide2Activity.sendLearningCode(activity);
            break;
        case 1:
            activity.animView.startAnimation(activity.confingAnim);
            activity.submitButton.setEnabled(false);
            Tc2Guide2Activity.sendSwitch1Code(activity);
            break;
        case 2:
            activity.animView.startAnimation(activity.confingAnim);
            activity.submitButton.setEnabled(false);
            Tc2Guide2Activity.sendSwitch3Code(activity);
            break;
        }
    }
}
