package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Hands the device lock switch click to the activity, which toggles the lock.
 */
final class SettingPrimaryClickListener extends DelayedClickListener {

    final Sp2SettingActivity activity;

    SettingPrimaryClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        Sp2SettingActivity.toggleDeviceLock(activity);
    }
}
