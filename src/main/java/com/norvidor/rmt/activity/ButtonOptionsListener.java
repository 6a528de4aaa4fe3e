/*
 * Turns a titled-menu choice for the button at the captured index into a dialog for that button.
 * Position 0 opens the delay dialog and position 1 opens the edit dialog.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class ButtonOptionsListener implements TitledMenuDialog.TitledMenuClickListener {
    final RmGroupButtonStudyActivity activity;
    final int index;

    ButtonOptionsListener(RmGroupButtonStudyActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(int pos) {
        // Any other position matches no case and does nothing.
        switch (pos) {
            case 0:
                RmGroupButtonStudyActivity.showDelayDialog(activity, index);
                break;
            case 1:
                RmGroupButtonStudyActivity.showEditDialog(activity, index);
                break;
        }
    }
}
