/*
 * Opens the device edit screen from the settings list through the activity's
 * startActivityWithAnim, on a delayed click.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SettingsOpenEditDeviceClick extends DelayedClickListener {

    final S1SettingActivity activity;

    SettingsOpenEditDeviceClick(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        activity.startActivityWithAnim(EditDeviceActivity.class);
    }

}
