/*
 * Stores the start time picked in the dialog in the activity's startHour and startMinute, then
 * shows it in startTimeText through formatTime. RandomTimeSaveClickListener reads these fields.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs.TimeSelectListener;

final class RandomTimeStartPickerCallback implements TimeSelectListener {
    final RandomTimeStartPickerClickListener parent;

    RandomTimeStartPickerCallback(RandomTimeStartPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int hour, int minute) {
        this.parent.activity.startHour = hour;
        this.parent.activity.startMinute = minute;
        this.parent.activity.startTimeText.setText(SpMiniV2RandomTimeEditActivity.formatTime(this.parent.activity.startHour, this.parent.activity.startMinute));
    }
}
