package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Switches the device lock; the work is done by the activity.
 */
final class Sp1SettingResetClickListener extends DelayedClickListener {
    final Sp1SettingActivity activity;

    Sp1SettingResetClickListener(Sp1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Sp1SettingActivity.toggleDeviceLock(activity);
    }
}
