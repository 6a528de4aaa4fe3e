/*
 * Toggles timerOnEnabled on each click, swapping the switch image and setting the start-time row's
 * background to blue when enabled or red_aphe when disabled.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class FirstSwitchToggleListener extends DelayedClickListener {

    @Override
    public void doOnClick(View v) {
        // Each branch sets the flag, the image and the background together, so after a click all
        // three match.
        if (activity.timerOnEnabled) {
            activity.timerOnEnabled = false;
            activity.timerOnTimeEnableButton
                    .setImageResource(R.drawable.switch_off);
            activity.timerOnTimeLayout
                    .setBackgroundResource(R.drawable.red_aphe);
        } else {
            activity.timerOnEnabled = true;
            activity.timerOnTimeEnableButton
                    .setImageResource(R.drawable.switch_on);
            activity.timerOnTimeLayout
                    .setBackgroundResource(R.drawable.blue);
        }
    }

    FirstSwitchToggleListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
