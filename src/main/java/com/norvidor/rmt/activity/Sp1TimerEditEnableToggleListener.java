/*
 * Flips the timer editor's onEnabled flag on each click and swaps periodOnButton's background
 * between switch_on and switch_off to match.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Sp1TimerEditEnableToggleListener extends DelayedClickListener {
    final Sp1TimerEditActivity activity;

    Sp1TimerEditEnableToggleListener(Sp1TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // The background always shows the new flag value, so true shows switch_on and false shows
        // switch_off.
        if (activity.onEnabled) {
            activity.onEnabled = false;
            activity.periodOnButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            activity.onEnabled = true;
            activity.periodOnButton.setBackgroundResource(R.drawable.switch_on);
        }
    }
}
