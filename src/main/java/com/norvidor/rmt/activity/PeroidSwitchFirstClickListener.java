package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Toggles extraFlagY and swaps timerOnTimeEnableButton's background to match. The flag and
 * the drawable must always change together.
 */
final class PeroidSwitchFirstClickListener extends DelayedClickListener {
    final SpMiniV2PeroidTimeEditActivity activity;

    PeroidSwitchFirstClickListener(SpMiniV2PeroidTimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        if (this.activity.extraFlagY) {
            this.activity.extraFlagY = false;
            this.activity.timerOnTimeEnableButton.setBackgroundResource(R.drawable.switch_off);
            return;
        }
        this.activity.extraFlagY = true;
        this.activity.timerOnTimeEnableButton.setBackgroundResource(R.drawable.switch_on);
    }
}
