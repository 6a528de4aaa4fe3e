/*
 * Handles the network dialog's buttons: button 0 opens the home page and then the system Wi-Fi
 * settings, and any other button does nothing.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.provider.Settings;

import com.norvidor.rmt.view.AlertDialogs;

final class PlcNetworkDialogListener implements AlertDialogs.ButtonListener {

    final PlcNetSettingActivity.SaveWlanInfoTask owner;

    PlcNetworkDialogListener(PlcNetSettingActivity.SaveWlanInfoTask owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(int buttonNum) {
        if (buttonNum == 0) {
            // 跳转到Wi-Fi设置界面
            Intent intent = new Intent(owner.owner, HomePageActivity.class);
            owner.owner.startActivity(intent);

            // Started last, the Wi-Fi settings screen opens above the home page, which the user
            // comes back to afterwards.
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            owner.owner.startActivity(intent);
        }
    }
}
