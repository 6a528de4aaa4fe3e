/*
 * Writes the hour, minute and second picked in the dialog into the activity's onTimeText,
 * formatted by formatTime.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs.HourMinSecondSelectListener;

final class PeroidTimePickerCallback implements HourMinSecondSelectListener {
    final PeroidTimePickerClickListener parent;

    PeroidTimePickerCallback(PeroidTimePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int hour, int minute, int second) {
        this.parent.activity.onTimeText.setText(SpMiniV2PeroidTimeEditActivity.formatTime(hour, minute, second));
    }
}
