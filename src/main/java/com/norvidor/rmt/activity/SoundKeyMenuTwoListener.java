package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class SoundKeyMenuTwoListener implements GridMenuDialog.OnGridItemClickListener {
    final SoundKeyLongClickListener parent;
    final int index;

    SoundKeyMenuTwoListener(SoundKeyLongClickListener soundKeyLongClickListener, int index) {
        this.parent = soundKeyLongClickListener;
        this.index = index;
    }

    @Override
    public final void onClick(int i) {
        // Positions follow allMenuItems: 0 studyCode, 1 deleteCode, 2 sendButtonCode, 3 resetCode.
        // Reordering that list means changing this mapping.
        switch (i) {
            default:
                break;
            case 0:
                parent.activity.studyCode(index);
                break;
            case 1:
                parent.activity.deleteCode(index);
                break;
            case 2:
                parent.activity.sendButtonCode(index);
                break;
            case 3:
                parent.activity.resetCode(index);
                break;
        }
    }
}
