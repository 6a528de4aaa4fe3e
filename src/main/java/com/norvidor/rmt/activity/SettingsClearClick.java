package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Asks before clearing the cache.
 */
final class SettingsClearClick extends DelayedClickListener {

    final S1SettingActivity activity;

    SettingsClearClick(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        activity.showClearCache();
    }

}
