/*
 * Turns push on through SetPushTask when button 0 of the sleep-push confirmation dialog is chosen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SleepPushConfirmListener implements AlertDialogs.ButtonListener {
    final SleepPushOptionListener owner;

    SleepPushConfirmListener(SleepPushOptionListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(int button) {
        switch (button) {
            // Every other button closes the dialog with no change.
            default:
                break;
            case 0:
                owner.activity.new SetPushTask().execute(true);
                break;
        }
    }
}
