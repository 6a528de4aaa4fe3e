/*
 * Toggles periodOffEnabled on each click and swaps the switch image to match. Unlike the other
 * toggles, it changes no background or text.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class ThirdSwitchToggleListener extends DelayedClickListener {

    @Override
    public void doOnClick(View v) {
        // Each branch sets the flag and the image together, so after a click they match.
        if (activity.periodOffEnabled) {
            activity.periodOffEnabled = false;
            activity.periodOffTimeEnableButton
                    .setImageResource(R.drawable.switch_off);
        } else {
            activity.periodOffEnabled = true;
            activity.periodOffTimeEnableButton
                    .setImageResource(R.drawable.switch_on);
        }
    }

    ThirdSwitchToggleListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
