package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Hands the click to the activity to show the secondary settings.
 */
final class SettingSecondaryClickListener extends DelayedClickListener {

    final Sp2SettingActivity activity;

    SettingSecondaryClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.showSecondarySetting();
    }
}
