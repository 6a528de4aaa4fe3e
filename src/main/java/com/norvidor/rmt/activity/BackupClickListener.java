/*
 * Opens the cloud backup list screen, but only for a signed-in user; without one it shows a login
 * hint toast.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;

final class BackupClickListener implements View.OnClickListener {
    final AppDataBackUpActivity backupActivity;

    BackupClickListener(AppDataBackUpActivity backupActivity) {
        super();
        this.backupActivity = backupActivity;
    }

    @Override
    public void onClick(View view) {
        // An empty or null user id from the shared application user info counts as not signed in.
        if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId())) {
            AppHelper.showToastRes(backupActivity, R.string.no_login_hint);
        } else {
            Intent intent = new Intent();
            intent.setClass(backupActivity, AppDataBackUpListActivity.class);
            backupActivity.startActivity(intent);
        }
    }
}
