package com.norvidor.rmt.activity;

import java.util.TimerTask;

// Periodically triggers a device refresh on the UI thread
final class RefreshTimerTask extends TimerTask {
    final HonyarSlActivity activity;

    RefreshTimerTask(HonyarSlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // TimerTask runs on a background thread, so the refresh is posted to the UI thread.
        activity.runOnUiThread(new RefreshRunnable2(this));
    }
}
