/*
 * Dialog button handler that finishes the switch screen, whichever button index it receives.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SwitchDialogCancelListener implements AlertDialogs.ButtonListener {

    final RmCustomSwitchActivity activity;

    SwitchDialogCancelListener(RmCustomSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {

        // The activity finishes for every button, not only for one choice.
        activity.finish();
    }

}
