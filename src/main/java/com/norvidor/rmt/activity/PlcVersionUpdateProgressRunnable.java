/*
 * Copies the upgrade percent from a PollUpgradeTask's updateInfo into that task's progress dialog,
 * as text and as bar progress.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.PlcUpdateProgressDialog;

final class PlcVersionUpdateProgressRunnable
        implements Runnable {

    final PlcVersionActivity.PollUpgradeTask task;

    PlcVersionUpdateProgressRunnable(final PlcVersionActivity.PollUpgradeTask task) {

        this.task = task;
    }

    @Override
    public final void run() {

        PlcUpdateProgressDialog dialog  = this.task.progressDialog;
        int                     percent = this.task.updateInfo.getPercent();
        // A percent of 42 shows "42%" and sets the bar to 42, so a full bar needs a max of 100.
        dialog.percentText.setText(percent + "%");
        dialog.progressBar.setProgress(percent);
    }
}
