/*
 * Forwards upload byte counts from the multipart entity to the backup upload task as progress.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.HttpMultipartEntity;

final class BackupProgressListener implements HttpMultipartEntity.ProgressListener {
    final AppDataBackUpActivity.BackupUploadTask backupTask;

    BackupProgressListener(AppDataBackUpActivity.BackupUploadTask backupTask) {
        super();
        this.backupTask = backupTask;
    }

    @Override
    public void transferred(long num) {
        // The long count is cast to int, so a total above Integer.MAX_VALUE wraps.
        backupTask.publishTransferred(new Integer[] {
            Integer.valueOf((int) num)
        });
    }
}
