/*
 * Carries out the choice from the RM1 long-press menu for one sound key, reaching the activity
 * through the long-click listener that opened it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class SoundKeyMenuOneListener implements GridMenuDialog.OnGridItemClickListener {
    final SoundKeyLongClickListener parent;
    /**
     * Holds the key number taken from the long-pressed view's tag.
     */
    final int index;

    SoundKeyMenuOneListener(SoundKeyLongClickListener soundKeyLongClickListener, int index) {
        this.parent = soundKeyLongClickListener;
        this.index = index;
    }

    @Override
    public final void onClick(int position) {
        // Positions follow editMenuItems: 0 edit, 1 sendButtonCode (study), 2 group study. This
        // menu offers no timer.
        switch (position) {
            // The default case comes first but matches only positions with no case of their own,
            // such as 3.
            default:
                break;
            case 0:
                RmSoundActivity.openEditCustomButton(parent.activity, index);
                break;
            case 1:
                parent.activity.sendButtonCode(index);
                break;
            case 2:
                RmSoundActivity.openGroupButtonStudy(parent.activity, index);
                break;
        }
    }
}
