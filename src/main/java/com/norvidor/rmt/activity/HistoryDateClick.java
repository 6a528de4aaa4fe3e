/*
 * Opens a date picker seeded with the history screen's selected date and hands the choice to
 * HistoryDatePickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class HistoryDateClick extends DelayedClickListener {

    final S1AllSensorHistoryActivity activity;

    HistoryDateClick(S1AllSensorHistoryActivity s1AllSensorHistoryActivity) {
        activity = s1AllSensorHistoryActivity;
    }

    @Override
    public final void doOnClick(View view) {
        // 0xffffffff is the int -1, so the month passed is selectedMonth minus one; for example, 5
        // becomes 4.
        TimePickerDialogs.showDateTimeDialog(activity, activity.selectedYear, 0xffffffff + activity.selectedMonth, activity.selectedDay, new HistoryDatePickListener(this));
    }
}
