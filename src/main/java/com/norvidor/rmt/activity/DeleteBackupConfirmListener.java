package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.GetAppDataBackupResult;
import com.norvidor.rmt.view.AlertDialogs2;

/**
 * Deletes the backup at the position captured when the dialog opened.
 */
final class DeleteBackupConfirmListener implements AlertDialogs2.ButtonListener {
    final BackupListLongClickListener parent;
    final int position;

    DeleteBackupConfirmListener(BackupListLongClickListener backuplistlongclicklistener, int i) {
        super();
        parent = backuplistlongclicklistener;
        position = i;
    }

    @Override
    public void onClick(int i) {
        // Only button index 0 starts the delete task.
        if (i == 0) {
            parent.listActivity.new DeleteBackupTask().execute(new GetAppDataBackupResult.BackUpInfo[] {
                parent.listActivity.backupList.get(position)
            });
        }
    }
}
