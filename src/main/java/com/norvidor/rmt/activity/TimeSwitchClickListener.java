/*
 * Flips Sp2TimeEditActivity's timerOffEnabled flag on each click and sets timerOffEnableButton to
 * switch_on or switch_off to match the new value.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class TimeSwitchClickListener extends DelayedClickListener {
    final Sp2TimeEditActivity activity;

    TimeSwitchClickListener(final Sp2TimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        // The old flag decides the branch, and both the field and the drawable take its opposite,
        // so the image never disagrees with the flag.
        if (activity.timerOffEnabled) {
            activity.timerOffEnabled = false;
            activity.timerOffEnableButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            activity.timerOffEnabled = true;
            activity.timerOffEnableButton.setBackgroundResource(R.drawable.switch_on);
        }
    }
}
