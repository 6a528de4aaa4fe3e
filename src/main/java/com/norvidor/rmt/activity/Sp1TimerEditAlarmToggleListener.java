/*
 * Flips the timer editor's offEnabled flag on each click and swaps periodOffButton's background
 * between switch_on and switch_off to match.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Sp1TimerEditAlarmToggleListener extends DelayedClickListener {
    final Sp1TimerEditActivity activity;

    Sp1TimerEditAlarmToggleListener(Sp1TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // The background always shows the new flag value, so true shows switch_on and false shows
        // switch_off.
        if (activity.offEnabled) {
            activity.offEnabled = false;
            activity.periodOffButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            activity.offEnabled = true;
            activity.periodOffButton.setBackgroundResource(R.drawable.switch_on);
        }
    }
}
