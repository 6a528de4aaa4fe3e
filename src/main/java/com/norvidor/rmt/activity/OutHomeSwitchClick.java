/*
 * Turns the out-of-home delay on or off: it flips delayEnabled, resets the delay pair in settings,
 * sets the switch image and then redraws the delay text.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class OutHomeSwitchClick
        extends DelayedClickListener {

    final S1SetOutHomeWarningActivity activity;

    OutHomeSwitchClick(S1SetOutHomeWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        activity.delayEnabled = !activity.delayEnabled;

        //update settings
        if (activity.settings != null) {
            if (activity.delayEnabled) {
                // Turning the delay on starts it at the pair (5, 0) in settings[4] and
                // settings[5]; turning it off sets both to 0. When settings is null, only the flag
                // and the views change.
                activity.settings[4] = 5;
                activity.settings[5] = 0;
            } else {
                activity.settings[4] = 0;
                activity.settings[5] = 0;
            }
        }

        //update views
        if (activity.delayEnabled) {
            activity.delayButton.setBackgroundResource(R.drawable.switch_on);
        } else {
            activity.delayButton.setBackgroundResource(R.drawable.switch_off);
        }

        //refresh the displayed data
        S1SetOutHomeWarningActivity.refreshDelayView(activity);
    }
}
