/*
 * Opens the firmware update screen from the settings list through the activity's
 * startActivityWithAnim, on a delayed click.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SettingsFirmwareClick extends DelayedClickListener {

    final S1SettingActivity activity;

    SettingsFirmwareClick(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        activity.startActivityWithAnim(FirmwareUpdateActivity.class);
    }

}
