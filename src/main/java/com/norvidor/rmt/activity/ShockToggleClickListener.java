/*
 * Flips the vibration setting on tap and swaps the right-hand drawable of shakeButton to match,
 * keeping the shock icon on the left.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class ShockToggleClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    ShockToggleClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.settingUnit.isVibrate()) {
            // The drawable is set directly here rather than through refreshSwitches, and it always
            // shows the state being written.
            activity.shakeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shock, 0, R.drawable.switch_off, 0);
            activity.settingUnit.setVibrate(false);
        } else {
            activity.shakeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shock, 0, R.drawable.switch_on, 0);
            activity.settingUnit.setVibrate(true);
        }
    }
}
