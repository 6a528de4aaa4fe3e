/*
 * Handles the forgot-password request result: a non-null result with error 0 opens a single-button
 * dialog with the retrieve-by-email tip, whose button goes to a BackClickListener built from this
 * callback.
 */
package com.norvidor.rmt.activity;

import android.content.Context;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.net.data.AccountHttpResult;
import com.norvidor.rmt.view.AlertDialogs;

final class ForgetPwdResultCallback implements AccountUnit.ResultCallback {

    final AccountForgetPwdActivity activity;

    ForgetPwdResultCallback(AccountForgetPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResult(AccountHttpResult result) {
        // A null result or any nonzero error shows nothing here.
        if (result != null && result.getError() == 0) {

            // 提示去邮箱重置密码
            final Context  context  = activity.context;
            BackClickListener listener = new BackClickListener(this);
            AlertDialogs.showSingleButton(
                context, context.getResources().getString(R.string.account_tip_retrive_email), null, listener);
        }
    }

}
