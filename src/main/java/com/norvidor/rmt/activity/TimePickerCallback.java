/*
 * Takes the date and time picked in the dialog opened by StartDatePickerClickListener. It writes
 * the date into timerOffTimeYear through formatDate and the time into timerOffTimeText through
 * formatTime.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class TimePickerCallback implements TimePickerDialogs.YearTimeSelectListener {
    final StartDatePickerClickListener parent;

    TimePickerCallback(final StartDatePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(int year, int month, int date, int hour, int minute) {
        parent.activity.timerOffTimeYear.setText(
                Sp2TimeEditActivity.formatDate(year, month, date));
        parent.activity.timerOffTimeText.setText(Sp2TimeEditActivity.formatTime(hour, minute));
    }
}
