package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class SoundLearnMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final RmSoundActivity activity;
    final int index;

    SoundLearnMenuListener(RmSoundActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(int position) {
        // Position 0 studies the code and 1 studies a group; this menu offers no edit or timer.
        switch (position) {
            case 0:
                activity.sendButtonCode(index);
                break;
            case 1:
                RmSoundActivity.openGroupButtonStudy(activity, index);
                break;
            default:
                break;
        }
    }
}
