/*
 * Timer task that posts one progress step to the UI thread, because the timer thread may not touch
 * views directly.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class WifiConfigProgressTask extends TimerTask {

    final WifiConfigActivity activity;

    WifiConfigProgressTask(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new WifiConfigProgressRunnable(this));
    }
}
