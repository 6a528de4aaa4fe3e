/*
 * Runs after the avatar upload during registration. On success, the backup thumbnail replaces the
 * file at the main icon path and the user is saved again with that path. Whatever the upload
 * result, it then either binds the pending third-party account, ending in UploadDoneCallback, or
 * finishes registration.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.net.data.AccountHttpResult;

import java.io.File;

final class UploadAvatarCallback implements AccountUnit.ResultCallback {

    final RegisterLoginCallback parent;

    final String userId;

    UploadAvatarCallback(final RegisterLoginCallback parent, final String userId) {
        this.parent = parent;
        this.userId = userId;
    }

    @Override
    public void onResult(final AccountHttpResult result) {
        if ((result != null) && (result.getError() == 0)) {
            final File newImgFile = new File(AccountConfig.accountIconPath);

            if (newImgFile.exists()) {
                newImgFile.delete();
            }

            FileUtils.copyFile(new File(AccountConfig.accountIconBackupPath), newImgFile);
            RmtApplaction.userInfoUnit.saveUser(
                    parent.parent.nickname, userId,
                    AccountConfig.accountIconPath, 2, "");
        }

        if (parent.parent.activity.bindInfo != null) {
            // The user id and session come from the account saved by RegisterLoginCallback, and
            // loadAccount is called once for each argument.
            parent.parent.activity.accountUnit.bindThirdParty(
                    RmtApplaction.userInfoUnit.loadAccount().getUserid(),
                    RmtApplaction.userInfoUnit.loadAccount().getLoginsession(),
                    parent.parent.activity.bindInfo,
                    new UploadDoneCallback(this));
        } else {
            AccountRegActivity.finishRegistration(parent.parent.activity);
        }

    }

}
