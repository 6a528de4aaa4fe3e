/*
 * Last step of the third-party login chain: it takes the nickname from the user-info reply, saves
 * the account and user records, then opens the home page.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class AccountNicknameSaveCallback implements AccountUnit.ResultCallback {

    final AccountAvatarDownloadCallback avatarCallback;

    AccountNicknameSaveCallback(AccountAvatarDownloadCallback accountAvatarDownloadCallback) {
        this.avatarCallback = accountAvatarDownloadCallback;
    }

    @Override
    public final void onResult(AccountHttpResult result) {
        // A failed or null reply only skips the nickname update. The account is still saved and
        // the home page still opens, with whatever nickname the account already held.
        if (result != null && result.getError() == 0) {
            this.avatarCallback.confirmListener.loginCallback.activity.accountInfo.setNickname(result.getNickname());
        }
        RmtApplaction.userInfoUnit.saveAccount(this.avatarCallback.confirmListener.loginCallback.activity.accountInfo);
        RmtApplaction.userInfoUnit.saveUser(this.avatarCallback.confirmListener.loginCallback.activity.accountInfo.getNickname(), this.avatarCallback.confirmListener.loginCallback.activity.accountInfo.getUserid(), null, 2, "");
        AppHelper.startActivityWithAnimation(this.avatarCallback.confirmListener.loginCallback.activity.context, HomePageActivity.class);
    }
}
