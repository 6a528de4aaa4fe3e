package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Passes the shortcut switch click on to the activity's toggleShortcut.
 */
final class A1SettingClickListener extends DelayedClickListener {
    final A1SetActivity activity;

    A1SettingClickListener(A1SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        A1SetActivity.toggleShortcut(this.activity);
    }
}
