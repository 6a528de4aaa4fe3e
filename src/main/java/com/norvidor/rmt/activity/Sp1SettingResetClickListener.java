package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Reset is handled entirely by the activity.
 */
final class Sp1SettingResetClickListener extends DelayedClickListener {
    final Sp1SettingActivity activity;

    Sp1SettingResetClickListener(Sp1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        activity.clickReset();
    }
}
