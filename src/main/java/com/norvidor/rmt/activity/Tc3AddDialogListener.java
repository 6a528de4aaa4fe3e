/*
 * Drives the step that follows the Tc3 add prompt, reading and updating state on the
 * Tc3Guide2Activity that it reaches through the send callback.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

/**
 * Buttons of the Tc3 add prompt: 0 runs SaveSubIrTask, 1 resets and counts retries.
 */
final class Tc3AddDialogListener implements AlertDialogs.ButtonListener {
    final Tc3AddSendCallback parent;

    Tc3AddDialogListener(Tc3AddSendCallback tc3AddSendCallback) {
        parent = tc3AddSendCallback;
    }

    @Override
    public final void onClick(int index) {
        switch (index) {
            case 0:
                parent.activity.new SaveSubIrTask().execute(new Void[0]);
                break;
            case 1:
                parent.activity.resetAnimation();
                // retryCount grows by one on each rejection. Reaching exactly 2 shows the fail2
                // tip, 3 or more shows the fail3 tip, and lower values show nothing. For example,
                // starting from 0, the first rejection is silent and the second shows fail2.
                parent.activity.retryCount = parent.activity.retryCount + 1;
                if (parent.activity.retryCount == 2) {
                    parent.activity.popLong(parent.activity.getString(R.string.tip_tc3_fail2));
                } else if (parent.activity.retryCount > 2) {
                    parent.activity.popLong(parent.activity.getString(R.string.tip_tc3_fail3));
                }
                break;
        }
    }
}
