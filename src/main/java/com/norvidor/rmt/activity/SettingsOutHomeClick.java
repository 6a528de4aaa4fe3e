/*
 * Opens the out-of-home warning settings screen from the settings list through the activity's
 * startActivityWithAnim, on a delayed click.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SettingsOutHomeClick extends DelayedClickListener {

    final S1SettingActivity activity;

    SettingsOutHomeClick(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        activity.startActivityWithAnim(S1SetOutHomeWarningActivity.class);
    }

}
