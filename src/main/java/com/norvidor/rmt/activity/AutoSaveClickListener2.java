/*
 * Click handler for Sp2SettingActivity built on DelayedClickListener, whose doOnClick hook
 * receives the click. It keeps the activity it was created with and uses it as the starting
 * context for the next screen.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens Sp2SetAutoSaveActivity through the activity's startActivityWithRollAnim helper.
 */
final class AutoSaveClickListener2 extends DelayedClickListener {
    final Sp2SettingActivity activity;

    AutoSaveClickListener2(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        Sp2SettingActivity.startActivityWithRollAnim(activity, Sp2SetAutoSaveActivity.class);
    }
}
