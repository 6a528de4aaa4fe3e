/*
 * Handles the grid menu that TvButtonLongMenuListener opens for device types other than RM1. Each
 * position runs its action on the button index captured at long-press time.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class TvButtonWideDialogListener implements GridMenuDialog.OnGridItemClickListener {
    final TvButtonLongMenuListener parent;
    final int index;

    TvButtonWideDialogListener(TvButtonLongMenuListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onClick(int position) {
        // Positions 0 to 3 map to edit, timer, single study and group study, matching
        // editMenuItems. Other positions are ignored.
        switch (position) {
            case 0:
                RmTvActivity.editCustomButton(parent.activity, index);
                break;
            case 1:
                RmTvActivity.addTimerTask(parent.activity, index);
                break;
            case 2:
                // Single study reuses sendCode with the button index, as the RM1 menu does for its
                // position 1.
                parent.activity.sendCode(index);
                break;
            case 3:
                RmTvActivity.studyGroupButton(parent.activity, index);
                break;
            default:
                break;
        }
    }
}
