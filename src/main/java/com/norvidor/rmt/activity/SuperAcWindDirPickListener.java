/*
 * Saves the direction index chosen in the wheel dialog into currentInfo, then sends the complete
 * state through SuperAcActivity.sendCommand.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class SuperAcWindDirPickListener implements WheelDialogs.OnValueConfirmedListener {
    final SuperAcWindDirClickListener owner;

    SuperAcWindDirPickListener(SuperAcWindDirClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(int value) {
        owner.activity.currentInfo.setWindDirection(value);
        SuperAcActivity.sendCommand(owner.activity);
    }
}
