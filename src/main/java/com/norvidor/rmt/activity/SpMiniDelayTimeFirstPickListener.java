/*
 * Receives the time picked in the dialog opened while the on state is selected, stores it, and
 * shows it formatted in timeText.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class SpMiniDelayTimeFirstPickListener implements TimePickerDialogs.HourMinSecondSelectListener {
    final SpMiniDelayTimePickerListener parent;

    SpMiniDelayTimeFirstPickListener(SpMiniDelayTimePickerListener spMiniDelayTimePickerListener) {
        this.parent = spMiniDelayTimePickerListener;
    }

    @Override
    public final void onClick(int hour, int minute, int second) {
        // The same time is written into both the on and the off fields, so the stored delay
        // matches timeText whichever state is chosen later.
        this.parent.activity.onHour = hour;
        this.parent.activity.onMinute = minute;
        this.parent.activity.onSecond = second;
        this.parent.activity.offHour = hour;
        this.parent.activity.offMinute = minute;
        this.parent.activity.offSecond = second;
        this.parent.activity.timeText.setText(this.parent.activity.formatTime(hour, minute, second));
    }
}
