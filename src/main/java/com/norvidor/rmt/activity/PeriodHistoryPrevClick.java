/*
 * Opens the date picker for the history screen, seeded with the activity's selected date. The
 * month is passed as selectedMonth minus one, and HistoryDatePickListener2 receives the choice.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class PeriodHistoryPrevClick extends DelayedClickListener {
    final SpMiniV2HistoryActivity activity;
    
    PeriodHistoryPrevClick(SpMiniV2HistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        TimePickerDialogs.showDateTimeDialog(activity, activity.selectedYear, activity.selectedMonth - 1, activity.selectedDay, new HistoryDatePickListener2(this));
        
    }
}
