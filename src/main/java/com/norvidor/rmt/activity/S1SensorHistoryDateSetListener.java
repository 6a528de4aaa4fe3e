/*
 * Takes the date picked in the dialog and copies it into the history activity's selected fields.
 * It shows the date in the date view, then re-runs the query for the current pager page. It
 * reaches the activity through the click listener that created it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class S1SensorHistoryDateSetListener implements TimePickerDialogs.DateTimeSelectListener {
    final S1SensorHistoryDateClickListener dateClickListener;

    S1SensorHistoryDateSetListener(S1SensorHistoryDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    @Override
    public final void onClick(int year, int month, int day) {
        dateClickListener.activity.selectedYear = year;
        dateClickListener.activity.selectedMonth = month;
        dateClickListener.activity.selectedDay = day;
        // Zero-pads the date as year.month.day, so month 4 and day 7 appear as "04" and "07".
        dateClickListener.activity.dateView.setText(String.format("%04d.%02d.%02d", year, month, day));
        // Page 0 re-runs startHistoryQuery; every other page runs startMoreHistoryQuery.
        if (dateClickListener.activity.currentPage == 0) {
            dateClickListener.activity.startHistoryQuery();
        } else {
            dateClickListener.activity.startMoreHistoryQuery();
        }
    }

}
