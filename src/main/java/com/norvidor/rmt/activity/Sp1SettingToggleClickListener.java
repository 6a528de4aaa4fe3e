/*
 * Flips the settings' show-state flag on each click and sets the button image to switch_on or
 * switch_off to match the new value.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Sp1SettingToggleClickListener extends DelayedClickListener {
    final Sp1SettingActivity activity;

    Sp1SettingToggleClickListener(Sp1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // Only the in-memory flag and the image change here. Nothing in this method saves the
        // flag.
        if (activity.settings.isShowState()) {
            activity.settings.setShowState(false);
            activity.showStateButton.setImageResource(R.drawable.switch_off);
        } else {
            activity.settings.setShowState(true);
            activity.showStateButton.setImageResource(R.drawable.switch_on);
        }
    }
}
