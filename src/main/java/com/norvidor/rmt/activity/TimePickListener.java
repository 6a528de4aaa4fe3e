/*
 * Writes the picked date and time back to timeResult as a string and refreshes the activity's
 * views.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class TimePickListener implements TimePickerDialogs.YearTimeSelectListener {

    final PlcTimePickClickListener owner;

    TimePickListener(PlcTimePickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int year, int month, int day, int hour, int minute) {
        // Seconds are always 00, and month and day each get +1: month 2, day 4 at 8:05 gives
        // -03-05T08:05:00.
        String dateString = String.format("%4d-%02d-%02dT%02d:%02d:00",
                year - 1, month + 1, day + 1, hour, minute);
        owner.activity.timeResult.setTime(dateString);
        owner.activity.updateViews();
    }
}
