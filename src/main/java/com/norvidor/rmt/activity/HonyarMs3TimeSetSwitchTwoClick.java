/*
 * Toggles the off-time entry. Each click flips the activity's offTimeEnabled flag and sets the
 * switch_on or switch_off background to match, so the flag and the image always change together.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class HonyarMs3TimeSetSwitchTwoClick extends DelayedClickListener {
    final HonyarMs3TimeSetActivity activity;

    HonyarMs3TimeSetSwitchTwoClick(HonyarMs3TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (activity.offTimeEnabled) {
            activity.offTimeEnabled = false;
            activity.offTimeButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            activity.offTimeEnabled = true;
            activity.offTimeButton.setBackgroundResource(R.drawable.switch_on);
        }
    }
}
