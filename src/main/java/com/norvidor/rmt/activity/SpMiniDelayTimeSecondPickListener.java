/*
 * Receives the time picked in the dialog opened while the off state is selected, and shows it
 * formatted in timeText.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class SpMiniDelayTimeSecondPickListener implements TimePickerDialogs.HourMinSecondSelectListener {
    final SpMiniDelayTimePickerListener parent;

    SpMiniDelayTimeSecondPickListener(SpMiniDelayTimePickerListener spMiniDelayTimePickerListener) {
        this.parent = spMiniDelayTimePickerListener;
    }

    @Override
    public final void onClick(int hour, int minute, int second) {
        // The off fields are set first and then mirrored into the on fields, keeping both sets
        // equal, as SpMiniDelayTimeFirstPickListener does.
        this.parent.activity.offHour = hour;
        this.parent.activity.offMinute = minute;
        this.parent.activity.offSecond = second;
        this.parent.activity.onHour = hour;
        this.parent.activity.onMinute = minute;
        this.parent.activity.onSecond = second;
        this.parent.activity.timeText.setText(this.parent.activity.formatTime(hour, minute, second));
    }
}
