/*
 * Opens the year-time picker, seeded by parsing the editor's current off-date and off-time labels,
 * and passes the choice to PeriodDateTimePickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class PeriodStartDateClick extends DelayedClickListener {
    final SpMiniV2PeroidTimeEditActivity activity;
    
    PeriodStartDateClick(SpMiniV2PeroidTimeEditActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void doOnClick(View v) {
        
        // Both labels are parsed back into numbers, so they must hold a three-part date and
        // colon-separated hour and minute; text that is not numeric makes Integer.parseInt throw.
        String[] date = SpMiniV2PeroidTimeEditActivity.splitDate(activity.timerOffTimeYear.getText().toString());
        
        String[] time = activity.timerOffTimeText.getText().toString().split(":");
        
        // Month and day are both passed minus one; e.g. month 3 and day 15 go in as 2 and 14.
        TimePickerDialogs.showYearTimeDialog(activity, 
                Integer.parseInt(date[0]), Integer.parseInt(date[1]) -1, Integer.parseInt(date[2]) - 1, 
                Integer.parseInt(time[0]), Integer.parseInt(time[1]), 
                new PeriodDateTimePickListener(this));
        
    }
}
