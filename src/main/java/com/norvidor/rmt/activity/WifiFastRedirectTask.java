/*
 * Timer task, the inverse of WifiConfigRedirectTask: when it fires while
 * RmtApplaction.isScanPaused is clear, it opens the normal config screen and finishes this one;
 * while the flag is set it does nothing.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;

import java.util.TimerTask;

final class WifiFastRedirectTask extends TimerTask {

    final WifiFastConfigActivity activity;

    WifiFastRedirectTask(final WifiFastConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!RmtApplaction.isScanPaused) {
            final Intent intent = new Intent();
            intent.setClass(activity, WifiConfigActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
