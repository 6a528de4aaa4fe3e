/*
 * Click toggle for the off-time enable switch. It flips the activity's offTimeEnabled flag and
 * sets periodOffTimeEnableButton to switch_on or switch_off to match, so the flag and the drawable
 * stay in step.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PeroidSwitchFourthClickListener extends DelayedClickListener {
    final SpMiniV2PeroidTimeEditActivity activity;

    PeroidSwitchFourthClickListener(SpMiniV2PeroidTimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        if (this.activity.offTimeEnabled) {
            this.activity.offTimeEnabled = false;
            this.activity.periodOffTimeEnableButton.setBackgroundResource(R.drawable.switch_off);
            return;
        }
        this.activity.offTimeEnabled = true;
        this.activity.periodOffTimeEnableButton.setBackgroundResource(R.drawable.switch_on);
    }
}
