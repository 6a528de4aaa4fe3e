/*
 * Completes the change-password flow after the re-login. On success the new password and the
 * returned session are written into the account object. That object is saved with a fresh login
 * time, then a toast is shown and the screen returns to the previous one. Any failure leaves the
 * stored account unchanged.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class ModifyPwdSaveCallback implements AccountUnit.ResultCallback {

    final ModifyPwdCallback parent;

    ModifyPwdSaveCallback(final ModifyPwdCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(final AccountHttpResult result) {
        if ((result != null) && (result.getError() == 0)) {
            parent.info.setPassword(parent.password);
            parent.info.setLoginsession(result.getLoginsession());
            RmtApplaction.userInfoUnit.saveAccount(parent.info);
            RmtApplaction.userInfoUnit.saveAccountLoginTime();
            AppHelper.showToastRes(parent.activity.context, R.string.account_modify_pwd_succ);
            parent.activity.back();
        }
    }

}
