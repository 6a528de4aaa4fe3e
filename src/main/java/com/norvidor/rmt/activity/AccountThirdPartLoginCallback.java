/*
 * Handles the reply to a third-party login attempt and picks the next step. Error 0 asks the user
 * to log in now, error -1018 asks them to register, and any other error shows the server's message
 * as a toast.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;
import com.norvidor.rmt.view.AlertDialogs;

import java.util.ArrayList;

final class AccountThirdPartLoginCallback implements AccountUnit.ResultCallback {

    final AccountManageActivity activity;
    /**
     * The account list and binding info are held here so the dialog listeners built below can
     * reach them through this object.
     */
    final ArrayList accountList;
    final Account3partBindInfo bindInfo;

    AccountThirdPartLoginCallback(AccountManageActivity accountManageActivity,
            ArrayList arrayList, Account3partBindInfo account3partBindInfo) {
        this.activity = accountManageActivity;
        this.accountList = arrayList;
        this.bindInfo = account3partBindInfo;
    }

    @Override
    public final void onResult(AccountHttpResult result) {
        if (result != null && result.getError() == 0) {
            AlertDialogs.showMessageRes(this.activity.context, R.string.account_tip_login_now, new AccountLoginConfirmListener(this, result));
        } else if (result != null && result.getError() == -1018) {
            AlertDialogs.showMessageRes(this.activity.context, R.string.account_tip_reg_now, new AccountRegisterDialogListener(this));
        } else if (result != null) {
            AppHelper.showToast(this.activity.context, result.getMsg());
        }
    }
}
