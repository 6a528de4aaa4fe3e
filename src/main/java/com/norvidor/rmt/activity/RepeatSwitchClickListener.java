/*
 * Flips Sp2TimeEditActivity's periodOffEnabled flag on each click and sets periodOffEnableButton
 * to the switch_on or switch_off drawable that matches.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class RepeatSwitchClickListener extends DelayedClickListener {
    final Sp2TimeEditActivity activity;

    RepeatSwitchClickListener(final Sp2TimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        // The new value is the opposite of the old one and is applied to both the field and the
        // button, so two clicks return to the starting state.
        if (activity.periodOffEnabled) {
            activity.periodOffEnabled = false;
            activity.periodOffEnableButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            activity.periodOffEnabled = true;
            activity.periodOffEnableButton.setBackgroundResource(R.drawable.switch_on);
        }
    }
}
