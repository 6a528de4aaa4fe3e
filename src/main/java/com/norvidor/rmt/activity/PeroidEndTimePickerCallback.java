/*
 * Writes the hour, minute and second picked in the dialog into the activity's offTimeText, in the
 * format returned by formatTime.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs.HourMinSecondSelectListener;

final class PeroidEndTimePickerCallback implements HourMinSecondSelectListener {
    final PeroidEndTimePickerClickListener parent;

    PeroidEndTimePickerCallback(PeroidEndTimePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int hour, int minute, int second) {
        this.parent.activity.offTimeText.setText(SpMiniV2PeroidTimeEditActivity.formatTime(hour, minute, second));
    }
}
