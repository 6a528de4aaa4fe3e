/*
 * First step of the change-password flow. After the server accepts the change, it logs in with the
 * account's stored email and the new password, passing the outcome to ModifyPwdSaveCallback. A
 * null result or a nonzero error ends the flow without any message.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

/**
 * 修改密码成功后，重新登录以获取新的loginsession.
 */
final class ModifyPwdCallback implements AccountUnit.ResultCallback {

    final AccountModifyPwdActivity activity;

    final AccountInfo info;

    final String password;

    ModifyPwdCallback(final AccountModifyPwdActivity activity, final AccountInfo info, final String pwd) {
        this.activity = activity;
        this.info = info;
        this.password = pwd;
    }

    @Override
    public final void onResult(final AccountHttpResult result) {
        if ((result != null) && (result.getError() == 0)) {
            activity.accountUnit.login(info.getEmail(), password, new ModifyPwdSaveCallback(this));
        }
    }

}
