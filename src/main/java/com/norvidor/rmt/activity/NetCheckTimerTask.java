package com.norvidor.rmt.activity;

import java.util.TimerTask;

/**
 * Refreshes the upload and download rates from the Timer's own thread, not the UI thread.
 */
final class NetCheckTimerTask extends TimerTask {
    final PlcHomeActivity activity;

    NetCheckTimerTask(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlcHomeActivity.refreshStream(this.activity);
    }
}
