package com.norvidor.rmt.scan.main;

import android.app.Activity;

/**
 * Finishes the scan screen on the main thread.
 */
final class FinishRunnable implements Runnable {
    final Activity activity;

    FinishRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
