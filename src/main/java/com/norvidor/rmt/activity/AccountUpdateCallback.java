/*
 * Handles the result of an account request for AvatarUploadCallback. It stores the account, the
 * user record and the login time through RmtApplaction.userInfoUnit, then starts a
 * PushUnbindThread that is given this callback.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class AccountUpdateCallback implements AccountUnit.ResultCallback {
    final AvatarUploadCallback parent;

    AccountUpdateCallback(final AvatarUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(final AccountHttpResult result) {
        // Only a non-null result with error 0 replaces the nickname. A null or failed result keeps
        // the old nickname, and the saving steps below still run.
        if (result != null && result.getError() == 0) {
            parent.accountInfo.setNickname(result.getNickname());
        }
        RmtApplaction.userInfoUnit.saveAccount(parent.accountInfo);
        RmtApplaction.userInfoUnit.saveUser(parent.accountInfo.getNickname(), parent.accountInfo.getUserid(), AccountConfig.accountIconPath, 2, "");
        RmtApplaction.userInfoUnit.saveAccountLoginTime();
        
        PushUnbindThread unbindThread = new PushUnbindThread(this);
        unbindThread.start();
    }
}
