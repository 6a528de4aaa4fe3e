/*
 * Opens a date and time picker for the start of daylight saving time, starting from the date and
 * time shown in the start fields; DstStartDatePickListener writes the choice back.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class DstStartDateClickListener extends DelayedClickListener {

    final DayLightSavingTimeActivity activity;

    DstStartDateClickListener(DayLightSavingTimeActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(View v) {
        int y, m, d, hour, minute;
        String[] date = DayLightSavingTimeActivity.splitDate(activity.startYearText.getText().toString());
        // The time text must read hour:minute with numeric parts, and the date parts must be
        // numeric, or parseInt throws.
        String[] time = activity.startTimeText.getText().toString().split(":");
        y = Integer.parseInt(date[0]);
        // Both month and day are made zero-based before the picker gets them: text month 3 and day
        // 10 become 2 and 9.
        m = Integer.parseInt(date[1]) - 1;
        d = Integer.parseInt(date[2]) - 1;
        hour = Integer.parseInt(time[0]);
        minute = Integer.parseInt(time[1]);
        TimePickerDialogs.showYearTimeDialog(activity, y, m, d, hour, minute, new DstStartDatePickListener(this));
    }
}
