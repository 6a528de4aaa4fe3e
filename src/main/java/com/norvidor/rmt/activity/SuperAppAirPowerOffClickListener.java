/*
 * Sets airSwitch to 0 in currentInfo and sends the full state with sendControlCommand. It does not
 * check whether the value is already 0.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SuperAppAirPowerOffClickListener extends DelayedClickListener {
    final SuperAppAirActivity activity;
    
    SuperAppAirPowerOffClickListener(SuperAppAirActivity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        activity.currentInfo.setAirSwitch(0);
        activity.sendControlCommand();
    }
}
