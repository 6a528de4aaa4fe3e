/*
 * Toggles whether the on time is used in the timer editor by flipping onTimeEnabled and swapping
 * the button background.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchKToggleListener extends DelayedClickListener {

    SwitchKToggleListener(HonyarSlTimerEditActivity honyarsltimereditactivity) {
        activity = honyarsltimereditactivity;
    }

    @Override
    public final void doOnClick(View view) {
        // The flag and the image change together, so this button's picture matches the flag after
        // each click.
        if (activity.onTimeEnabled) {
            activity.onTimeEnabled = false;
            activity.onTimeButton.setBackgroundResource(R.drawable.switch_off);
            return;
        } else {
            activity.onTimeEnabled = true;
            activity.onTimeButton.setBackgroundResource(R.drawable.switch_on);
            return;
        }
    }

    final HonyarSlTimerEditActivity activity;
}
