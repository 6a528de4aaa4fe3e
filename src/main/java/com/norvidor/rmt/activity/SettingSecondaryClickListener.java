package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Hands the shortcut switch click to the activity, which creates or removes the shortcut.
 */
final class SettingSecondaryClickListener extends DelayedClickListener {

    final Sp2SettingActivity activity;

    SettingSecondaryClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        Sp2SettingActivity.toggleShortcut(activity);
    }
}
