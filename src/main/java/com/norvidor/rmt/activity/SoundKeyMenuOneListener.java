package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class SoundKeyMenuOneListener implements GridMenuDialog.OnGridItemClickListener {
    final SoundKeyLongClickListener parent;
    final int index;

    SoundKeyMenuOneListener(SoundKeyLongClickListener soundKeyLongClickListener, int index) {
        this.parent = soundKeyLongClickListener;
        this.index = index;
    }

    @Override
    public final void onClick(int i) {
        // Positions follow editMenuItems: 0 studyCode, 1 sendButtonCode, 2 resetCode. This menu
        // offers no delete.
        switch (i) {
            default:
                break;
            case 0:
                parent.activity.studyCode(index);
                break;
            case 1:
                parent.activity.sendButtonCode(index);
                break;
            case 2:
                parent.activity.resetCode(index);
                break;
        }
    }
}
