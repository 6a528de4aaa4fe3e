/*
 * On a click, reads the time shown in activity.timeText as an hour and minute and opens a time
 * picker preset to them. The picker gets a TimePickerResultListener that writes the chosen time
 * back into the same text view.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class TimePickerClickListener extends DelayedClickListener {
    @Override
    public final void doOnClick(View view) {
        int hour;
        int min;
        try {
            // For example, "07:30" gives hour 7 and minute 30. Text without a colon makes sts[1]
            // throw, so control goes to the catch.
            String sts[] = activity.timeText.getText().toString().split(":");
            hour = Integer.parseInt(sts[0]);
            min = Integer.parseInt(sts[1]);
        } catch (Exception exception) {
            // Fall back to the current time if the text is not "HH:mm"
            hour = AppHelper.getCurrentHour();
            min = AppHelper.getCurrentMinute();
        }
        TimePickerDialogs.showTimeDialog(activity, hour, min,
            new TimePickerResultListener(this));
    }
    
    TimePickerClickListener(SpMiniTimeTaskEditActivity spminitasktimeeditactivity) {
        activity = spminitasktimeeditactivity;
    }
    
    final SpMiniTimeTaskEditActivity activity;
}
