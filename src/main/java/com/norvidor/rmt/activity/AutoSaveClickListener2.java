package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens Sp2SetAutoSaveActivity through the activity's openActivity helper.
 */
final class AutoSaveClickListener2 extends DelayedClickListener {
    final Sp2SettingActivity activity;

    AutoSaveClickListener2(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.openActivity(Sp2SetAutoSaveActivity.class);
    }
}
