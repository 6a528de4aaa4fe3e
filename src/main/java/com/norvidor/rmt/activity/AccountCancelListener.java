/*
 * Marks a running backup-list task as cancelled when its progress dialog is cancelled, by setting
 * the task's shared cancelled flag.
 */
package com.norvidor.rmt.activity;

import android.content.DialogInterface;

final class AccountCancelListener implements DialogInterface.OnCancelListener {
    final AppDataBackUpListActivity.GetBackupListTask callback;

    AccountCancelListener(AppDataBackUpListActivity.GetBackupListTask callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.cancelled = true;
    }
}
