/*
 * Runs on the UI thread after sign-out and redraws the settings switches to show the logged-out
 * state.
 */
package com.norvidor.rmt.activity;

final class LogoutUiRunnable implements Runnable {
    final LogoutRunnable parent;

    LogoutUiRunnable(LogoutRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.parent.parent.activity.refreshSwitches();
    }
}
