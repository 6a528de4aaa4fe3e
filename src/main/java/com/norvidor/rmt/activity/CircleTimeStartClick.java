/*
 * Click handler for the cycle timer's start time: it opens an hour-minute-second picker seeded
 * with the activity's startHour, startMinute and startSecond, and passes the choice to a new
 * CircleTimeStartPickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class CircleTimeStartClick extends DelayedClickListener {
    final SpMiniV2CircleTimeEditActivity activity;
    
    CircleTimeStartClick(SpMiniV2CircleTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        TimePickerDialogs.showHourMinSecondDialog(activity, 
                activity.startHour, activity.startMinute, 
                activity.startSecond, new CircleTimeStartPickListener(this));
        
    }
}
