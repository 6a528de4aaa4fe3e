/*
 * Stores the end time picked in the dialog in the activity's endHour and endMinute, then shows it
 * in endTimeText through formatTime. RandomTimeSaveClickListener reads these fields.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs.TimeSelectListener;

final class RandomTimeEndPickerCallback implements TimeSelectListener {
    final RandomTimeEndPickerClickListener parent;

    RandomTimeEndPickerCallback(RandomTimeEndPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int hour, int minute) {
        this.parent.activity.endHour = hour;
        this.parent.activity.endMinute = minute;
        this.parent.activity.endTimeText.setText(SpMiniV2RandomTimeEditActivity.formatTime(this.parent.activity.endHour, this.parent.activity.endMinute));
    }
}
