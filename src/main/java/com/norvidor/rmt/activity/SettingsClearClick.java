package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Creates the desktop shortcut, or removes it when it exists.
 */
final class SettingsClearClick extends DelayedClickListener {

    final S1SettingActivity activity;

    SettingsClearClick(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        activity.toggleShortcut();
    }

}
