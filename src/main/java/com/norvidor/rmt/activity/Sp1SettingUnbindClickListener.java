package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Creates or removes the desktop shortcut; the work is done by the activity.
 */
final class Sp1SettingUnbindClickListener extends DelayedClickListener {
    final Sp1SettingActivity activity;

    Sp1SettingUnbindClickListener(Sp1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Sp1SettingActivity.toggleShortcut(activity);
    }
}
