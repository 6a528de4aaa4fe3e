/*
 * First step of the change-email flow. Once the server accepts the change, it logs in with the new
 * email and the entered password and passes the outcome to ModifyEmailSaveCallback. A null result
 * or a nonzero error stops the flow here with no message shown.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

/**
 * 修改邮箱成功后，重新登录以获取新的loginsession.
 */
final class ModifyEmailCallback implements AccountUnit.ResultCallback {

    final AccountModifyEmailActivity activity;

    final String email;

    final String password;

    final AccountInfo info;

    ModifyEmailCallback(final AccountModifyEmailActivity activity, final String email, final String pwd,
            final AccountInfo info) {
        this.activity = activity;
        this.email = email;
        this.password = pwd;
        this.info = info;
    }

    @Override
    public final void onResult(final AccountHttpResult result) {
        if ((result != null) && (result.getError() == 0)) {
            this.activity.accountUnit.login(this.email, this.password, new ModifyEmailSaveCallback(this));
        }
    }

}
