/*
 * Completes the change-email flow after the fresh login. On success it writes the new email and
 * the returned session into the account object held by ModifyEmailCallback. It then saves that
 * account with a new login time, shows a toast and leaves the screen. On failure nothing is saved
 * and the screen stays open.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class ModifyEmailSaveCallback implements AccountUnit.ResultCallback {

    final ModifyEmailCallback parent;

    ModifyEmailSaveCallback(final ModifyEmailCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(final AccountHttpResult result) {
        if ((result != null) && (result.getError() == 0)) {
            parent.info.setEmail(parent.email);
            parent.info.setLoginsession(result.getLoginsession());
            RmtApplaction.userInfoUnit.saveAccount(parent.info);
            RmtApplaction.userInfoUnit.saveAccountLoginTime();
            AppHelper.showToastRes(parent.activity.context, R.string.account_modify_email_succ);
            parent.activity.back();
        }
    }

}
