/*
 * Handles the credentials dialog on the supervise screen: confirming cancels the running task and
 * then either resubmits the credentials or, when they match the pending pair, waits for the
 * connection.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.PlainInputDialogs;

final class PlcSuperviseDialogListener implements PlainInputDialogs.PlainInputCallback {

    final PlcSuperviseActivity activity;

    PlcSuperviseDialogListener(PlcSuperviseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(int buttonNum, String user, String passwd) {
        if (buttonNum == 0) {
            activity.state = 2;
            if (activity.currentTask != null) {
                activity.currentTask.cancel(true);
            }
            // Re-entering the same user and password skips SetPppTask and moves straight to state
            // 3; pendingUser and pendingPassword must be non-null here, or equals throws.
            if (activity.pendingUser.equals(user) && activity.pendingPassword.equals(passwd)) {
                activity.state = 3;
                activity.currentTask = activity.new WaitConnectTask();
                activity.currentTask.execute();
            } else {
                activity.pendingUser = user;
                activity.pendingPassword = passwd;
                activity.currentTask = activity.new SetPppTask(activity.pendingUser, activity.pendingPassword);
                activity.currentTask.execute();
            }
        }
    }
}
