/*
 * Opens the hour-minute-second picker for the delay task. The picker is seeded from the on fields
 * when onEnable is set and from the off fields otherwise. Either listener then copies the chosen
 * time into both field sets and into the time label.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class DelayTimeSelectClick extends DelayedClickListener {
    final SpMiniV2DelayTimeEditActivity activity;
    
    DelayTimeSelectClick(SpMiniV2DelayTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (activity.onEnable) {
            TimePickerDialogs.showHourMinSecondDialog(activity, activity.onHour, activity.onMinute, activity.onSecond, new DelayTimeStartPickListener(this));
            
        } else {
            TimePickerDialogs.showHourMinSecondDialog(activity, activity.offHour, activity.offMinute, activity.offSecond, new DelayTimeEndPickListener(this));
        }

    }
}
