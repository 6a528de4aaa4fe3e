/*
 * Background half of sign-out: stops push for the user, clears the stored login, then hops back to
 * the UI thread to redraw the settings switches.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;

final class LogoutRunnable implements Runnable {
    final LogoutConfirmListener parent;

    LogoutRunnable(LogoutConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        RmtApplaction.aliPushUnit.logoutPush();
        RmtApplaction.userInfoUnit.logout();
        parent.parent.activity.runOnUiThread(new LogoutUiRunnable(this));
    }
}
