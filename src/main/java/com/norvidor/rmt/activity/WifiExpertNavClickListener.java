/*
 * Dialog button handler: button 0 sends the user to the system Wi-Fi settings, button 1 closes the
 * expert screen, and other buttons do nothing.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.content.IntentFilter;

import com.norvidor.rmt.view.AlertDialogs;

final class WifiExpertNavClickListener implements AlertDialogs.ButtonListener {

    final WifiExpertConfigActivity activity;

    WifiExpertNavClickListener(final WifiExpertConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final int which) {
        switch (which) {
        case 0:
            // Watch for connectivity changes while the user is in the Wi-Fi settings
            if (activity.receiver == null) {
                // WifiStateReceiver is an inner class, so it is created through the activity
                // instance.
                activity.receiver = activity.new WifiStateReceiver();
                final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                activity.registerReceiver(activity.receiver, filter);
            }
            activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            break;
        case 1:
            activity.finish();
            break;
        default:
            break;
        }
    }
}
