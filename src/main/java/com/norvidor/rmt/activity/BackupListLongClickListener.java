/*
 * On a long press of a backup row, asks whether to delete that backup from the cloud, and passes
 * the row position to the confirm listener.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class BackupListLongClickListener implements AdapterView.OnItemLongClickListener {
    final AppDataBackUpListActivity listActivity;

    BackupListLongClickListener(AppDataBackUpListActivity listActivity) {
        super();
        this.listActivity = listActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialogs.showMessageRes(listActivity, R.string.delete_backup_cloud_hint, new DeleteBackupConfirmListener(this, position));
        // Returning true consumes the long press, so no item click and no selection change
        // follows.
        return true;
    }
}
