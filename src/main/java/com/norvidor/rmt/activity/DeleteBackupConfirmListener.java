/*
 * Deletes a cloud backup once the user confirms: button 0 starts DeleteBackupTask on the activity
 * with the backup entry at the stored position.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.GetAppDataBackupResult;
import com.norvidor.rmt.view.AlertDialogs;

final class DeleteBackupConfirmListener implements AlertDialogs.ButtonListener {
    final BackupListLongClickListener parent;
    final int position;

    DeleteBackupConfirmListener(BackupListLongClickListener parent, int position) {
        super();
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(int which) {
        if (which == 0) {
            // The entry is read when the user confirms, so position must still index backupList at
            // that point.
            parent.listActivity.new DeleteBackupTask().execute(new GetAppDataBackupResult.BackUpInfo[] {
                parent.listActivity.backupList.get(position)
            });
        }
    }
}
