/*
 * Handles the account server's reply to an avatar upload. On error code 0 it replaces the cached
 * avatar file with the Base64 avatar from the reply, then requests the user info with an
 * AccountUpdateCallback. Any exception in these steps is only printed, and then no user info
 * request is sent.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.util.Base64;

import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

import java.io.File;

final class AvatarUploadCallback implements AccountUnit.ResultCallback {

    final AccountInfo accountInfo;
    final AccountLoginResultCallback owner;

    AvatarUploadCallback(AccountLoginResultCallback owner, AccountInfo accountInfo) {
        this.owner = owner;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onResult(AccountHttpResult result) {
        // A null result or a non-zero error does nothing here, and no message is shown.
        if (result != null && result.getError() == 0) {
            try {
                File avatarFile = new File(AccountConfig.accountIconPath);
                // The old file is deleted first, so a reply with an empty avatar leaves no cached
                // file.
                if (avatarFile.exists()) {
                    avatarFile.delete();
                }
                if (!TextUtils.isEmpty(result.getAvadar())) {
                    byte[] avadarByteArray = Base64.decode(result.getAvadar(), Base64.NO_PADDING);
                    FileUtils.saveBytesToFile(avadarByteArray, avatarFile);
                }

                owner.activity.accountUnit.getUserInfo(accountInfo.getUserid(), accountInfo.getLoginsession(), new AccountUpdateCallback(this));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
