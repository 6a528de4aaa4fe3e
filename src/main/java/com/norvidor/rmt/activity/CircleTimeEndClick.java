/*
 * Click handler for the cycle timer's end time: it opens an hour-minute-second picker seeded with
 * the activity's endHour, endMinute and endSecond, and hands the choice to a new
 * CircleTimeEndPickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class CircleTimeEndClick extends DelayedClickListener {
    final SpMiniV2CircleTimeEditActivity activity;
    
    CircleTimeEndClick(SpMiniV2CircleTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        TimePickerDialogs.showHourMinSecondDialog(activity, activity.endHour, activity.endMinute, activity.endSecond, new CircleTimeEndPickListener(this));
        
    }
}
