/*
 * Timer task that, when it fires while RmtApplaction.isScanPaused is set, opens the fast config
 * screen and finishes this one; while the flag is clear it does nothing.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;

import java.util.TimerTask;

final class WifiConfigRedirectTask extends TimerTask {

    final WifiConfigActivity activity;

    WifiConfigRedirectTask(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (RmtApplaction.isScanPaused) {
            final Intent intent = new Intent();
            intent.setClass(activity, WifiFastConfigActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
