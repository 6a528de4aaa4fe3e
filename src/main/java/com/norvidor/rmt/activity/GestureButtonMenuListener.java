package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class GestureButtonMenuListener implements GridMenuDialog.OnGridItemClickListener {

    final RmGestureActivity activity;
    final int               index;

    GestureButtonMenuListener(RmGestureActivity activity, int index) {

        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(int position) {

        // Positions follow menu order: 0 adds a timer for the slot and 1 asks before learning again.
        // Others are ignored.
        switch (position) {
            case 0:
                RmGestureActivity.addTimerTask(activity, index);
                break;
            case 1:
                activity.showStudyAgainHint(index);
                break;
            default:
                break;
        }
    }

}
