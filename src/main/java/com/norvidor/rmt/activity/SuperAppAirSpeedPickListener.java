/*
 * Writes the chosen fan speed index into currentInfo, then sends the full state through the
 * activity's sendControlCommand.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class SuperAppAirSpeedPickListener implements WheelDialogs.OnValueConfirmedListener {
    final SuperAppAirSpeedClickListener owner;

    SuperAppAirSpeedPickListener(SuperAppAirSpeedClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(int value) {
        owner.activity.currentInfo.setWind(value);
        owner.activity.sendControlCommand();
    }
}
