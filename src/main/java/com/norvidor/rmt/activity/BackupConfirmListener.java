/*
 * Starts the backup upload after the user confirms the dialog, checking the login first.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.AlertDialogs;

final class BackupConfirmListener implements AlertDialogs.ButtonListener {
    final AppDataBackUpActivity backupActivity;

    BackupConfirmListener(AppDataBackUpActivity backupActivity) {
        super();
        this.backupActivity = backupActivity;
    }

    @Override
    public void onClick(int i) {
        // Only button 0 acts; any other button closes the dialog with no effect.
        if (i == 0) {
            // Without a user id the upload task is not started, and a login hint toast is shown
            // instead.
            if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId())) {
                AppHelper.showToastRes(backupActivity, R.string.no_login_hint);
            } else {
                backupActivity.new BackupUploadTask().execute(new Void[0]);
            }
        }
    }
}
