/*
 * Sends a control command that enables the off timer with the picked hour and minute; all other
 * settings come unchanged from dehumidifierInfo, reached through the click listener that opened
 * the picker.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class DeyeTimerPickListener implements TimePickerDialogs.TimeSelectListener {
    final DeyeTimerClickListener parent;

    DeyeTimerPickListener(final DeyeTimerClickListener _parent) {
        parent = _parent;
    }

    @Override
    public final void onClick(final int hour, final int minute) {
        // The enable flag is always 1 here, so picking a time cannot switch the timer off.
        DeyeDehumidifierActivity.sendData(parent.activity, parent.activity.parser.controlDehumidifier(parent.activity.dehumidifierInfo.getSwitchState(), parent.activity.dehumidifierInfo.getHumidity(), parent.activity.dehumidifierInfo.getMode(), parent.activity.dehumidifierInfo.getWind(), parent.activity.dehumidifierInfo
                                                                                                         .getAnion(), parent.activity.dehumidifierInfo.getLock(), parent.activity.dehumidifierInfo.getSwing(), 1, hour, minute));
    }
}
