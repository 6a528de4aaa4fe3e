/*
 * Handles the logout confirmation: button 0 signs out and any other button does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.AlertDialogs;

final class LogoutConfirmListener implements AlertDialogs.ButtonListener {
    final LogoutClick parent;

    LogoutConfirmListener(LogoutClick parent) {
        this.parent = parent;
    }

    /**
     * Local sign-out runs off the UI thread through LogoutRunnable.
     */
    final void startLogoutThread() {
        (new Thread(new LogoutRunnable(this))).start();
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
            case 0:
                // login type 2 signs out at the account server first
                if (RmtApplaction.userInfoUnit.getUserType() == 2) {
                    if (parent.activity.accountInfo != null) {
                        parent.activity.accountUnit.logout(parent.activity.accountInfo.getUserid(), parent.activity.accountInfo.getLoginsession(), new LogoutResultListener(this));
                    }
                    break;
                }
                startLogoutThread();
                break;
            default:
                break;
        }
    }
}
