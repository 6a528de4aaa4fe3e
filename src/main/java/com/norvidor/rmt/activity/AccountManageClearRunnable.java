/*
 * Logs the user out in order when run: first the push service, then the account screen's own
 * logout handling, then the stored user info.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;

final class AccountManageClearRunnable implements Runnable {

    final AccountManageClickListener listener;

    AccountManageClearRunnable(AccountManageClickListener accountManageClickListener) {
        this.listener = accountManageClickListener;
    }

    @Override
    public final void run() {
        RmtApplaction.aliPushUnit.logoutPush();
        AccountManageActivity.logout(this.listener.activity);
        RmtApplaction.userInfoUnit.logout();
    }
}
