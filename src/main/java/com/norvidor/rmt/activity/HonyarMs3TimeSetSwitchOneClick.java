/*
 * Toggles the on-time entry. Each click flips the activity's onTimeEnabled flag and sets the
 * switch_on or switch_off background to match, so the flag and the image always change together.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class HonyarMs3TimeSetSwitchOneClick extends DelayedClickListener {
    final HonyarMs3TimeSetActivity activity;

    HonyarMs3TimeSetSwitchOneClick(HonyarMs3TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (activity.onTimeEnabled) {
            activity.onTimeEnabled = false;
            activity.onTimeButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            activity.onTimeEnabled = true;
            activity.onTimeButton.setBackgroundResource(R.drawable.switch_on);
        }
    }
}
