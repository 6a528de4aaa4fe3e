/*
 * Confirmation button handler that clears the stored login flag in the application's shared
 * preferences when the first button is pressed. Other buttons leave the flag unchanged.
 */
package com.norvidor.rmt.fragment;

import android.content.SharedPreferences;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.AlertDialogs;

final class LogoutConfirmListener implements AlertDialogs.ButtonListener {
    final DeviceListFragment fragment;

    LogoutConfirmListener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int which) {
        switch (which) {
            case 0:
                SharedPreferences.Editor editor = RmtApplaction.settingUnit.prefs.edit();
                editor.putBoolean("ipc_login_state", false);
                // commit writes synchronously, so the cleared flag is stored before this call
                // returns.
                editor.commit();
                break;
        }
    }
}
