/*
 * Toggles timerOffEnabled on each click, swapping the switch image and setting the end-time row's
 * background to blue when enabled or red_aphe when disabled.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SecondSwitchToggleListener extends DelayedClickListener {

    @Override
    public void doOnClick(View v) {
        // Each branch sets the end-time flag, the image and the row background together, so after
        // a click all three match.
        if (activity.timerOffEnabled) {
            activity.timerOffEnabled = false;
            activity.timerOffTimeEnableButton
                    .setImageResource(R.drawable.switch_off);
            activity.timerOffTimeLayout
                    .setBackgroundResource(R.drawable.red_aphe);
        } else {
            activity.timerOffEnabled = true;
            activity.timerOffTimeEnableButton
                    .setImageResource(R.drawable.switch_on);
            activity.timerOffTimeLayout
                    .setBackgroundResource(R.drawable.blue);
        }
    }

    SecondSwitchToggleListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
