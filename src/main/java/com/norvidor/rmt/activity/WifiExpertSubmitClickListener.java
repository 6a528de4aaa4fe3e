/*
 * Popup submit button that builds a fresh WifiCredentials from the selected network and starts
 * configuration, so selectedWlan must have been set by a list tap.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.mavelconfigunit.WifiCredentials;
import com.norvidor.rmt.view.DelayedClickListener;

final class WifiExpertSubmitClickListener extends DelayedClickListener {

    final WifiExpertConfigActivity activity;

    WifiExpertSubmitClickListener(final WifiExpertConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.apConfig = new WifiCredentials();
        activity.apConfig.ssid = activity.selectedWlan.ssid;
        activity.apConfig.securityType = activity.selectedWlan.security;
        // The typed password is sent only while the password row is shown, which
        // WifiExpertItemClickListener does for secured networks; open networks send an empty
        // string.
        if (activity.passLayout.getVisibility() == View.VISIBLE) {
            activity.apConfig.password = activity.passEdit.getText().toString();
        } else {
            activity.apConfig.password = "";
        }
        // The popup closes before configuration starts.
        activity.popupWindow.dismiss();
        WifiExpertConfigActivity.startApConfig(activity);
    }
}
