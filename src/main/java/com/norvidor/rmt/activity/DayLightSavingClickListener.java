/*
 * Click handler for Sp2SettingActivity that opens DayLightSavingTimeActivity with a plain
 * startActivity call. Unlike the listeners that use startActivityWithRollAnim, it adds no extras
 * and keeps the default transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DayLightSavingClickListener extends DelayedClickListener {
    final Sp2SettingActivity activity;

    DayLightSavingClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        Intent editIntent = new Intent();
        editIntent.setClass(activity, DayLightSavingTimeActivity.class);
        activity.startActivity(editIntent);
    }
}
