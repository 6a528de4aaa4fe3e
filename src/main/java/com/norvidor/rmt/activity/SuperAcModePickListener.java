/*
 * Stores the mode index chosen in the wheel dialog in the activity's current state, then sends the
 * whole state to the device through SuperAcActivity.sendCommand.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class SuperAcModePickListener implements WheelDialogs.OnValueConfirmedListener {
    final SuperAcModeClickListener owner;

    SuperAcModePickListener(SuperAcModeClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(int value) {
        owner.activity.currentInfo.setMode(value);
        SuperAcActivity.sendCommand(owner.activity);
    }
}
