/*
 * Flips slot 9 of the settings screen's systemConfig between 2 and 0, then sends the whole config
 * to the device.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SettingsToggleClick extends DelayedClickListener {

    final S1SettingActivity activity;

    SettingsToggleClick(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        //update config
        if (activity.systemConfig != null) {
            // Any value other than 2, such as 0 or 1, becomes 2; the send task runs even when
            // systemConfig is null.
            if (activity.systemConfig[9] == 2) {
                activity.systemConfig[9] = 0;
            } else {
                activity.systemConfig[9] = 2;
            }
        }

        //execute task for system config
        activity.new SendSystemConfigTask().execute();
    }

}
