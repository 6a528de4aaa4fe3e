/*
 * Toggles whether the off time is used in the timer editor by flipping offTimeEnabled and swapping
 * the button background.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchLToggleListener extends DelayedClickListener {

    SwitchLToggleListener(HonyarSlTimerEditActivity honyarsltimereditactivity) {
        activity = honyarsltimereditactivity;
    }

    @Override
    public final void doOnClick(View view) {
        // The flag and the image change together, so this button's picture matches the flag after
        // each click.
        if (activity.offTimeEnabled) {
            activity.offTimeEnabled = false;
            activity.offTimeButton.setBackgroundResource(R.drawable.switch_off);
            return;
        } else {
            activity.offTimeEnabled = true;
            activity.offTimeButton.setBackgroundResource(R.drawable.switch_on);
            return;
        }
    }

    final HonyarSlTimerEditActivity activity;
}
