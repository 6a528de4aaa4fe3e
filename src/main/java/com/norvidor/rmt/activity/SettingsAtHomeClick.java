/*
 * Opens the at-home warning settings screen from the settings list through the activity's
 * startActivityWithAnim, on a delayed click.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SettingsAtHomeClick extends DelayedClickListener {

    final S1SettingActivity activity;

    SettingsAtHomeClick(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        activity.startActivityWithAnim(S1SetAtHomeWarningActivity.class);
    }

}
