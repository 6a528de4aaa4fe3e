/*
 * Second step of email registration, run after the login that follows a successful sign-up. It
 * stores the new account and user, then takes one of three routes: upload the avatar through
 * UploadAvatarCallback, bind the pending third-party account through ThirdPartBindCallback, or
 * finish registration at once. Each route ends in finishRegistration. A failed login only shows a
 * toast.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

import java.io.File;

final class RegisterLoginCallback implements AccountUnit.ResultCallback {

    final RegisterResultCallback parent;

    RegisterLoginCallback(final RegisterResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(final AccountHttpResult result) {
        if ((result != null) && (result.getError() == 0)) {
            final String userId = result.getUserid();

            // The account object comes from the login result. Before it is saved, it is filled
            // with the email, password and nickname kept by RegisterResultCallback.
            final AccountInfo info = result.getAccountInfo();

            info.setUserid(userId);
            info.setEmail(parent.email);
            info.setPassword(parent.password);
            info.setNickname(parent.nickname);
            RmtApplaction.userInfoUnit.saveAccount(info);
            // The user is saved here without an avatar path. UploadAvatarCallback saves it again
            // with the icon path once an upload succeeds.
            RmtApplaction.userInfoUnit.saveUser(parent.nickname, userId, null,
                    2, "");
            RmtApplaction.userInfoUnit.saveAccountLoginTime();
            final File localImgFile = new File(AccountConfig.accountIconPath);

            // The upload runs only when a preset name is set and the file at accountIconPath
            // exists. The file actually sent is the backup copy at accountIconBackupPath, the
            // thumbnail written by AvatarImageLoadingListener.
            if (parent.activity.hasPresetName && localImgFile.exists()) {// 使用用本地图片
                parent.activity.accountUnit.uploadAvatar(result.getUserid(),
                        result.getLoginsession(), AccountConfig.accountIconBackupPath,
                        new UploadAvatarCallback(this, userId));

            } else {
                if (localImgFile.exists()) {
                    localImgFile.delete();
                }

                // Without a pending bind there is nothing more to send, so registration finishes
                // straight away.
                if (parent.activity.bindInfo != null) {
                    parent.activity.accountUnit.bindThirdParty(result.getUserid(),
                            result.getLoginsession(), parent.activity.bindInfo,
                            new ThirdPartBindCallback(this, info, userId));
                } else {
                    AccountRegActivity.finishRegistration(parent.activity);
                }
            }

        } else {
            AppHelper.showToastRes(parent.activity.context, R.string.account_reg_succ_login_fail);
        }
    }

}
