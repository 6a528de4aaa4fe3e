/*
 * Opens a time picker for the on time. It starts from the time in onTimeText and gives a
 * StartTimePickCallback to write the choice back.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class StartTimePickClickListener extends DelayedClickListener {

    StartTimePickClickListener(HonyarSlTimerEditActivity honyarsltimereditactivity) {
        activity = honyarsltimereditactivity;
    }

    @Override
    public final void doOnClick(View view) {
        int hour;
        int minute;
        try {
            // For example "21:05" gives hour 21 and minute 5. Text that is empty, has no colon or
            // is not numeric throws here and uses the fallback below.
            String parts[] = activity.onTimeText.getText().toString().split(":");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        } catch (Exception exception) {
            // fall back to the current time when the text is not "HH:mm"
            hour = AppHelper.getCurrentHour();
            minute = AppHelper.getCurrentMinute();
        }
        TimePickerDialogs.showTimeDialog(activity, hour, minute, new StartTimePickCallback(this));
    }

    final HonyarSlTimerEditActivity activity;
}
