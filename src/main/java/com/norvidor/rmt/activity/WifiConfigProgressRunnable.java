/*
 * Runs on the UI thread and advances the submit progress bar's main progress by one each time, for
 * example from 5 to 6.
 */
package com.norvidor.rmt.activity;

final class WifiConfigProgressRunnable implements Runnable {

    final WifiConfigProgressTask progressTask;

    WifiConfigProgressRunnable(final WifiConfigProgressTask progressTask) {
        this.progressTask = progressTask;
    }

    @Override
    public final void run() {
        progressTask.activity.submitProgress.setMainProgress(progressTask.activity.submitProgress.getMainProgress() + 1);
    }
}
