/*
 * Stores a date picked in the dialog on S1AllSensorHistoryActivity, shows it, and reloads the
 * history.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class HistoryDatePickListener implements TimePickerDialogs.DateTimeSelectListener {

    final HistoryDateClick holder;

    HistoryDatePickListener(HistoryDateClick historyDateHolder) {
        holder = historyDateHolder;
    }

    @Override
    public final void onClick(int year, int month, int day) {
        // The three fields are set before the task starts, so the task sees the new date if it
        // reads them.
        holder.activity.selectedYear = year;
        holder.activity.selectedMonth = month;
        holder.activity.selectedDay = day;
        // The date is zero-padded to four, two and two digits and joined by dots.
        holder.activity.dateView.setText(String.format("%04d.%02d.%02d", new Object[] {
            Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)
        }));
        holder.activity.new HistoryLoadTask().execute(new Void[0]);
    }
}
