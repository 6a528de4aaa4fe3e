/*
 * Toggles push messages for the user's devices. With push off, it gathers the device MACs and runs
 * FavorTask with true. With push on, it runs FavorTask with false on an empty list. Without a
 * login, it only shows a hint.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.DelayedClickListener;

final class SyncDevicesClick extends DelayedClickListener {
    final SettingActivity activity;

    SyncDevicesClick(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final void doOnClick(View view) {
        SettingActivity settingactivity = activity;
        if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserName()))
            Toast.makeText(settingactivity, settingactivity.getString(R.string.no_login_hint), Toast.LENGTH_SHORT).show();
        else
        if (!settingactivity.settingUnit.isPushMessage()) {
            // The list is rebuilt from scratch each time push is turned on, so devices with MACs
            // A, B and A give [A, B].
            settingactivity.favorTypes.clear();
            // collect each device MAC once
            for (ManageDevice device : RmtApplaction.deviceList) {
                if (!settingactivity.favorTypes.contains(device.getDeviceMac())) {
                    settingactivity.favorTypes.add(device.getDeviceMac());
                }
            }

            (settingactivity.new FavorTask()).execute(new Boolean[] {
                Boolean.valueOf(true)
            });
        } else
        {
            // Cleared before the turn-off task runs, so no MACs are left from an earlier turn-on.
            settingactivity.favorTypes.clear();
            (settingactivity.new FavorTask()).execute(new Boolean[] {
                Boolean.valueOf(false)
            });
        }
    }
}
