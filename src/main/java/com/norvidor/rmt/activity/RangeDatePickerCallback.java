/*
 * Takes the date and time picked in the dialog opened by RangeDatePickerClickListener. It writes
 * the date into timerOnTimeYear via formatDate and the time into timerOnTimeText via formatTime,
 * passing the values through unchanged.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class RangeDatePickerCallback implements TimePickerDialogs.YearTimeSelectListener {
    final RangeDatePickerClickListener parent;

    RangeDatePickerCallback(final RangeDatePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(int year, int month, int date, int hour, int minute) {
        parent.activity.timerOnTimeYear.setText(Sp2TimeEditActivity.formatDate(year, month, date));
        parent.activity.timerOnTimeText.setText(Sp2TimeEditActivity.formatTime(hour, minute));
    }
}
