/*
 * Wi-Fi setup entry on the home page. It reads the global isScanPaused flag at click time. When
 * the flag is true it opens WifiFastConfigActivity, otherwise WifiConfigActivity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.DelayedClickListener;

final class HomeWifiConfigClick extends DelayedClickListener {
    final HomePageActivity activity;

    HomeWifiConfigClick(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void doOnClick(View v) {
        if (RmtApplaction.isScanPaused) {
        	activity.openActivity(WifiFastConfigActivity.class);
        } else {
        	activity.openActivity(WifiConfigActivity.class);
        }
    }
}
