/*
 * Turns download byte counts into a whole percent and passes it to the owning DownloadTask's
 * publishPercent.
 */
package com.norvidor.rmt.datashare;

import com.norvidor.rmt.net.DownLoadAccessser;

final class DownloadProgressListener implements DownLoadAccessser.OnProgressListener {
    final PutInDataUnit.DownloadTask task;

    DownloadProgressListener(PutInDataUnit.DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(long progress, long total) {
        // Multiplying first keeps integer precision: 512 of 2048 gives 51200 / 2048 = 25.
        this.task.publishPercent((int) (progress * 100L / total));
    }
}
