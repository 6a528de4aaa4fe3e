/*
 * Writes the hour, minute and second picked in the dialog into the activity's timeText, formatted
 * by formatTime.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs.HourMinSecondSelectListener;

final class TimeTaskTimePickerCallback implements HourMinSecondSelectListener {
    final TimeTaskTimePickerClickListener parent;

    TimeTaskTimePickerCallback(TimeTaskTimePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int hour, int minute, int second) {
        this.parent.activity.timeText.setText(SpMiniV2TimeTaskEditActivity.formatTime(hour, minute, second));
    }
}
