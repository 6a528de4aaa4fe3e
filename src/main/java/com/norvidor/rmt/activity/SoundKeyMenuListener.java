/*
 * Runs the action picked from a sound key's grid menu against that key.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class SoundKeyMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final RmSoundActivity activity;
    /**
     * The key number is fixed when the menu opens, so the action applies to the key that was
     * pressed.
     */
    final int index;

    SoundKeyMenuListener(RmSoundActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(int position) {
        // Position 0 adds a timer and 1 studies the code; other positions are ignored.
        switch (position) {
            case 0:
                RmSoundActivity.openAddTimerTask(activity, index);
                break;
            case 1:
                activity.sendButtonCode(index);
                break;
            default:
                break;
        }
    }
}
