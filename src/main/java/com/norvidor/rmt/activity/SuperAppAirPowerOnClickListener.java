/*
 * Sets airSwitch to 1 in currentInfo and sends the full state with sendControlCommand. Mode and
 * the other fields are sent as they stand.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SuperAppAirPowerOnClickListener extends DelayedClickListener {
    final SuperAppAirActivity activity;
    
    SuperAppAirPowerOnClickListener(SuperAppAirActivity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        activity.currentInfo.setAirSwitch(1);
        activity.sendControlCommand();
    }
}
