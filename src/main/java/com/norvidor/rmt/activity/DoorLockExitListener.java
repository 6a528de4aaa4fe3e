/*
 * Finishes the door lock activity when a dialog button is pressed; the index is not read, so every
 * button closes it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs.ButtonListener;

final class DoorLockExitListener implements ButtonListener {

    final RmCustomDoorLockControlActivity activity;

    DoorLockExitListener(RmCustomDoorLockControlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(int which) {
        activity.finish();
    }

}
