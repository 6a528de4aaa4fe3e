/*
 * Toggles the activity's periodOnEnabled flag on each click and shows the new state in the switch
 * image and the on/off status text.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class EnabledSwitchToggleListener extends DelayedClickListener {

    @Override
    public void doOnClick(View v) {
        // The save listener reads this flag. It becomes timeEnabled (1 or 0) in the control
        // command and picks the even or odd on/off code for the sub-device.
        if (activity.periodOnEnabled) {
            activity.periodOnEnabled = false;
            activity.periodOnTimeEnableButton
                    .setImageResource(R.drawable.switch_off);
            activity.periodOnTimeStatusText
                    .setText(R.string.switch_off);
        } else {
            activity.periodOnEnabled = true;
            activity.periodOnTimeEnableButton
                    .setImageResource(R.drawable.switch_on);
            activity.periodOnTimeStatusText
                    .setText(R.string.switch_on);
        }
    }

    EnabledSwitchToggleListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
