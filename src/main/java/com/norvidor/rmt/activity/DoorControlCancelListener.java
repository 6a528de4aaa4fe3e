/*
 * Finishes the door control activity when a dialog button is pressed; the index is not read, so
 * every button closes it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs.ButtonListener;

final class DoorControlCancelListener implements ButtonListener {

    final RmCustomDoorControlActivity activity;

    DoorControlCancelListener(RmCustomDoorControlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(int which) {
        activity.finish();
    }

}
