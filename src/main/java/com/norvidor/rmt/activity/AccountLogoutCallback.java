/*
 * Logout result callback that continues with the owning click listener's background step for any
 * result, so the result contents are never read.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class AccountLogoutCallback implements AccountUnit.ResultCallback {

    final AccountManageClickListener accountManager;

    AccountLogoutCallback(final AccountManageClickListener accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public final void onResult(final AccountHttpResult result) {
        accountManager.runInBackground();
    }
}
