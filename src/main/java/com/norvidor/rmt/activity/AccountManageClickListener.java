/*
 * Dialog button handler for the account screen where only button 0 acts. For user type 2 it first
 * sends a logout with the stored user id and session and continues from the logout callback; other
 * user types go straight to the background step.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.AlertDialogs;

final class AccountManageClickListener implements AlertDialogs.ButtonListener {

    final AccountManageActivity activity;

    AccountManageClickListener(final AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final int which) {
        switch (which) {
        case 0:
            if (RmtApplaction.userInfoUnit.getUserType() == 2) {
                // With no account info, a type-2 user gets no logout request and nothing further
                // happens.
                if (activity.accountInfo != null) {
                    activity.accountUnit.logout(activity.accountInfo.getUserid(),
                            activity.accountInfo.getLoginsession(), new AccountLogoutCallback(this));
                }
            } else {
                runInBackground();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Both paths of button 0 end here, each running AccountManageClearRunnable on a new thread.
     */
    final void runInBackground() {
        (new Thread(new AccountManageClearRunnable(this))).start();
    }
}
