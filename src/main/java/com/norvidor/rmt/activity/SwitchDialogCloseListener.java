/*
 * Dialog button handler that finishes the switch screen and ignores which button was pressed. It
 * behaves the same as the cancel handler.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SwitchDialogCloseListener implements AlertDialogs.ButtonListener {

    final RmCustomSwitchActivity activity;

    SwitchDialogCloseListener(RmCustomSwitchActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(int which) {

        activity.finish();
    }

}
