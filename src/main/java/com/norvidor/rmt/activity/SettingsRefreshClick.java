package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Reloads the settings on demand.
 */
final class SettingsRefreshClick extends DelayedClickListener {

    final S1SettingActivity activity;

    SettingsRefreshClick(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        activity.refreshSettings();
    }

}
