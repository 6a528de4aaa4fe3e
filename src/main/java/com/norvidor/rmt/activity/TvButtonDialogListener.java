package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class TvButtonDialogListener implements GridMenuDialog.OnGridItemClickListener {
    final TvButtonLongMenuListener parent;
    final int index;

    TvButtonDialogListener(TvButtonLongMenuListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onClick(int position) {
        // Positions 0 to 2 map to edit, single study and group study. They must stay in the order
        // of studyMenuItems, and other positions are ignored.
        switch (position) {
            case 0:
                RmTvActivity.editCustomButton(parent.activity, index);
                break;
            case 1:
                parent.activity.sendCode(index);
                break;
            case 2:
                RmTvActivity.studyGroupButton(parent.activity, index);
                break;
            default:
                break;
        }
    }
}
