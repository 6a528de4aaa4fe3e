/*
 * Click toggle for the period on-time switch. It flips the activity's onTimeEnabled flag and gives
 * periodOnTimeEnableButton the matching switch_on or switch_off background.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PeroidSwitchThirdClickListener extends DelayedClickListener {
    final SpMiniV2PeroidTimeEditActivity activity;

    PeroidSwitchThirdClickListener(SpMiniV2PeroidTimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        if (this.activity.onTimeEnabled) {
            this.activity.onTimeEnabled = false;
            this.activity.periodOnTimeEnableButton.setBackgroundResource(R.drawable.switch_off);
            return;
        }
        this.activity.onTimeEnabled = true;
        this.activity.periodOnTimeEnableButton.setBackgroundResource(R.drawable.switch_on);
    }
}
