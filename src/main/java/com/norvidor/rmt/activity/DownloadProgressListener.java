/*
 * Turns byte progress from a download into a whole percentage for its DownloadTempTask.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.DownLoadAccessser;

final class DownloadProgressListener implements DownLoadAccessser.OnProgressListener {
    final CheckOutRmTempActivity.DownloadTempTask task;

    DownloadProgressListener(CheckOutRmTempActivity.DownloadTempTask download) {
        this.task = download;
    }

    @Override
    public void onProgress(long current, long total) {
        // The multiplication is done in long before dividing, so fractions are not lost early; 512
        // of 2048 gives 25.
        this.task.publishPercent((int)(100L * current / total));

    }
}
