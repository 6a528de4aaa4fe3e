/*
 * Sends the curtain stop command to the door control activity when clicked.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainStopClickListener extends DelayedClickListener {

    final RmCustomDoorControlActivity activity;

    CurtainStopClickListener(RmCustomDoorControlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The value 0 goes with the stop key; the close button also sends 0, but under the
        // position key.
        activity.sendCommand("curtain_stop", 0);
    }

}
