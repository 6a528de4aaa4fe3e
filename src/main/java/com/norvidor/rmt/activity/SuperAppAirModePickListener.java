/*
 * Stores the chosen mode index in currentInfo, then pushes the full state to the device through
 * the activity's sendControlCommand.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class SuperAppAirModePickListener implements WheelDialogs.OnValueConfirmedListener {
    final SuperAppAirModeClickListener owner;

    SuperAppAirModePickListener(SuperAppAirModeClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(int value) {
        owner.activity.currentInfo.setMode(value);
        owner.activity.sendControlCommand();
    }
}
