package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Switches the device lock and sends it to the device.
 */
final class SettingsRefreshClick extends DelayedClickListener {

    final S1SettingActivity activity;

    SettingsRefreshClick(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        activity.toggleDeviceLock();
    }

}
