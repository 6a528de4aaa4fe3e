/*
 * Sends the curtain position command with value 100 to the door control activity when clicked.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainOpenClickListener extends DelayedClickListener {

    final RmCustomDoorControlActivity activity;

    CurtainOpenClickListener(RmCustomDoorControlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The close button sends the same key with 0.
        activity.sendCommand("curtain_postion", 100);
    }

}
