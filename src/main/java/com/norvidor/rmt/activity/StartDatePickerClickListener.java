/*
 * Opens a date-and-time picker preset from Sp2TimeEditActivity's timerOffTimeYear and
 * timerOffTimeText fields, and sends the choice to TimePickerCallback.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class StartDatePickerClickListener extends DelayedClickListener {
    final Sp2TimeEditActivity activity;

    StartDatePickerClickListener(final Sp2TimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        int year, month, day;
        int hour, minute;
        // Nothing is caught here, so both fields must already hold three date parts and two time
        // parts that parse as integers.
        String[] date = Sp2TimeEditActivity.splitDate(activity.timerOffTimeYear.getText().toString());
        String[] time = activity.timerOffTimeText.getText().toString().split(":");
        year = Integer.parseInt(date[0]);
        // Month and day each drop by one before reaching the dialog. For example, month 3 and day
        // 15 become 2 and 14.
        month = Integer.parseInt(date[1]) - 1;
        day = Integer.parseInt(date[2]) - 1;
        hour = Integer.parseInt(time[0]);
        minute = Integer.parseInt(time[1]);
        TimePickerDialogs.showYearTimeDialog(activity, year, month, day, hour, minute, new TimePickerCallback(this));
    }
}
