package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

/**
 * Two-entry menu for a fixed index. Entry 0 adds a timer task, and entry 1 starts a study with
 * no existing button.
 */
final class AcMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final RmCustomAcActivity activity;
    final int index;

    AcMenuListener(RmCustomAcActivity parent, final int index) {
        activity = parent;
        this.index = index;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
        case 0:
            RmCustomAcActivity.addTimerTask(activity, index);
            break;
        case 1: // 学习
            activity.startStudy(index, null);
            break;
        default:
            break;
        }
    }
}
