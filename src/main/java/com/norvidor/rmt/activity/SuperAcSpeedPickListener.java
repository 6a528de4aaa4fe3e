/*
 * Writes the fan speed index chosen in the wheel dialog into currentInfo, then sends the full
 * state to the device with SuperAcActivity.sendCommand.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class SuperAcSpeedPickListener implements WheelDialogs.OnValueConfirmedListener {
    final SuperAcSpeedClickListener owner;

    SuperAcSpeedPickListener(SuperAcSpeedClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(int value) {
        owner.activity.currentInfo.setWind(value);
        SuperAcActivity.sendCommand(owner.activity);
    }
}
