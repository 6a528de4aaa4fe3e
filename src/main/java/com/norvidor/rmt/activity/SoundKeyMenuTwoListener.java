/*
 * Carries out the choice from the full long-press menu used for non-RM1 devices, acting on the
 * activity held by the parent SoundKeyLongClickListener.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class SoundKeyMenuTwoListener implements GridMenuDialog.OnGridItemClickListener {
    final SoundKeyLongClickListener parent;
    /**
     * Holds the key number taken from the tag, the same for every option in this menu.
     */
    final int index;

    SoundKeyMenuTwoListener(SoundKeyLongClickListener soundKeyLongClickListener, int index) {
        this.parent = soundKeyLongClickListener;
        this.index = index;
    }

    @Override
    public final void onClick(int position) {
        // Positions follow allMenuItems: 0 edit, 1 timer, 2 sendButtonCode (study), 3 group study.
        // Reordering that list means changing this mapping.
        switch (position) {
            // Positions outside 0 to 3 fall here and do nothing.
            default:
                break;
            case 0:
                RmSoundActivity.openEditCustomButton(parent.activity, index);
                break;
            case 1:
                RmSoundActivity.openAddTimerTask(parent.activity, index);
                break;
            case 2:
                parent.activity.sendButtonCode(index);
                break;
            case 3:
                RmSoundActivity.openGroupButtonStudy(parent.activity, index);
                break;
        }
    }
}
