/*
 * Second step of the third-party login chain. On a successful avatar reply it replaces the stored
 * avatar file, requests the user info, and hands the next step to AccountNicknameSaveCallback. It
 * reaches the activity, its account info and its account unit through the confirm listener's login
 * callback.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.util.Base64;

import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.net.data.AccountHttpResult;

import java.io.File;

final class AccountAvatarDownloadCallback implements AccountUnit.ResultCallback {

    final AccountLoginConfirmListener confirmListener;

    AccountAvatarDownloadCallback(AccountLoginConfirmListener accountLoginConfirmListener) {
        this.confirmListener = accountLoginConfirmListener;
    }

    @Override
    public final void onResult(AccountHttpResult result) {
        // A null result or any nonzero error ends the chain here, so no user info request is made.
        if (result != null && result.getError() == 0) {
            try {
                File imageFile = new File(AccountConfig.accountIconPath);
                if (imageFile.exists()) {
                    // The old file is deleted first, so an empty avatar string leaves no file at
                    // all rather than the previous image.
                    imageFile.delete();
                }
                if (!TextUtils.isEmpty(result.getAvadar())) {
                    FileUtils.saveBytesToFile(Base64.decode(result.getAvadar(), 1), imageFile);
                }
                this.confirmListener.loginCallback.activity.accountUnit.getUserInfo(this.confirmListener.loginCallback.activity.accountInfo.getUserid(), this.confirmListener.loginCallback.activity.accountInfo.getLoginsession(), new AccountNicknameSaveCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
