/*
 * Flips Sp2TimeEditActivity's timerOnEnabled flag on each click and sets timerOnEnableButton to
 * the switch_on or switch_off drawable to match.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PeriodicSwitchClickListener extends DelayedClickListener {
    final Sp2TimeEditActivity activity;

    PeriodicSwitchClickListener(final Sp2TimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        // Each click writes the opposite of the current flag to both the field and the button, so
        // two clicks restore the starting state.
        if (activity.timerOnEnabled) {
            activity.timerOnEnabled = false;
            activity.timerOnEnableButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            activity.timerOnEnabled = true;
            activity.timerOnEnableButton.setBackgroundResource(R.drawable.switch_on);
        }
    }
}
