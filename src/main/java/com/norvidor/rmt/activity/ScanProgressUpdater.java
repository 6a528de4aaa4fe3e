/*
 * Posted to the UI thread after each scan tick to move the progress bar to the current
 * loadingCount.
 */
package com.norvidor.rmt.activity;

final class ScanProgressUpdater implements Runnable {

    final ScanTimerTask timerTask;

    ScanProgressUpdater(ScanTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.clickListener.activity.powerProgress.setMainProgress(
                timerTask.clickListener.activity.loadingCount);
    }
}
