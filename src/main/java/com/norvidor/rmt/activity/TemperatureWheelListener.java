/*
 * Takes the value confirmed on the temperature wheel, writes it into currentInfo, then refreshes
 * the controls so the screen shows it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class TemperatureWheelListener implements WheelDialogs.OnValueConfirmedListener {
    final TemperatureSelectClick parent;

    TemperatureWheelListener(TemperatureSelectClick temperatureselectclick) {
        parent = temperatureselectclick;
    }

    @Override
    public final void onClick(int value) {
        parent.activity.currentInfo.setTem(value);
        parent.activity.refreshControls();
    }
}
