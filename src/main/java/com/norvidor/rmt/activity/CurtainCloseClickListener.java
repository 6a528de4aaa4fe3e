/*
 * Sends the curtain position command with value 0 to the door control activity when clicked.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainCloseClickListener extends DelayedClickListener {

    final RmCustomDoorControlActivity activity;

    CurtainCloseClickListener(RmCustomDoorControlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The open button sends the same key with 100.
        activity.sendCommand("curtain_postion", 0);
    }

}
