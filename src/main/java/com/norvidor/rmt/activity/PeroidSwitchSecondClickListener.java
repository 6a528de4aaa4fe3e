/*
 * One of the toggle listeners attached to SpMiniV2PeroidTimeEditActivity. It reads and writes
 * extraFlagZ directly on the shared activity, so other code that reads the flag sees the change as
 * soon as the click is handled.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Toggles extraFlagZ and swaps timerOffTimeEnableButton's background to match. The flag
 * and the drawable must always change together.
 */
final class PeroidSwitchSecondClickListener extends DelayedClickListener {
    final SpMiniV2PeroidTimeEditActivity activity;

    PeroidSwitchSecondClickListener(SpMiniV2PeroidTimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // The return after switching off stops the switch-on lines below from undoing the change
        // in the same click.
        if (this.activity.extraFlagZ) {
            this.activity.extraFlagZ = false;
            this.activity.timerOffTimeEnableButton.setBackgroundResource(R.drawable.switch_off);
            return;
        }
        this.activity.extraFlagZ = true;
        this.activity.timerOffTimeEnableButton.setBackgroundResource(R.drawable.switch_on);
    }
}
