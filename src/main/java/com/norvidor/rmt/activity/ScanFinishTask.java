/*
 * Runs on the UI thread at the end of a scan. It resets the progress bar to 0, closes the scan's
 * progress dialog and restores the scan hint text.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class ScanFinishTask implements Runnable {

    final ScanTimerTask timerTask;

    ScanFinishTask(ScanTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.clickListener.activity.powerProgress.setMainProgress(0);
        timerTask.clickListener.activity.progressDialog.dismiss();
        timerTask.clickListener.activity.scanHintView.setText(R.string.scan);
    }
}
