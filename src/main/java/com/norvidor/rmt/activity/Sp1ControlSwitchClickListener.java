/*
 * Ignores taps while the activity's started flag shows a switch command in progress. Otherwise it
 * asks the activity to toggle the switch.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class Sp1ControlSwitchClickListener implements View.OnClickListener {
    final Sp1ControlActivity activity;

    Sp1ControlSwitchClickListener(Sp1ControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.started) {
            Sp1ControlActivity.toggleSwitch(activity);
        }
    }
}
