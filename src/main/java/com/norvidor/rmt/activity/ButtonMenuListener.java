package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

/**
 * Two-entry menu. Both actions receive index exactly as it was given.
 */
final class ButtonMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final RmCustom1Actity activity;
    final int index;

    ButtonMenuListener(RmCustom1Actity parent, final int index) {
        activity = parent;
        this.index = index;
    }

    @Override
    public final void onClick(int which) {
        // Entry 0 learns a single code for the button, entry 1 opens group learning. Other
        // positions are ignored.
        switch (which) {
        case 0:
            activity.studyButton(index);
            break;
        case 1:
            activity.studyGroupButton(index);
            break;
        default:
            break;
        }
    }
}
