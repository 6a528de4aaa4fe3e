/*
 * Opens a time picker seeded with the time shown in onTimeText and hands the chosen time to
 * Sp1TimerEditStartTimeCallback.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class Sp1TimerEditStartTimeClickListener extends DelayedClickListener {
    final Sp1TimerEditActivity activity;

    Sp1TimerEditStartTimeClickListener(Sp1TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        int hour;
        int minute;
        try {
            String time = activity.onTimeText.getText().toString();
            // Expects text such as 07:05, which gives hour 7 and minute 5.
            String[] strs = time.split(":");
            hour = Integer.parseInt(strs[0]);
            minute = Integer.parseInt(strs[1]);
        } catch (Exception ex) {
            hour = AppHelper.getCurrentHour();
            minute = AppHelper.getCurrentMinute();
        }
        TimePickerDialogs.showTimeDialog(activity, hour, minute, new Sp1TimerEditStartTimeCallback(this));
    }
}
