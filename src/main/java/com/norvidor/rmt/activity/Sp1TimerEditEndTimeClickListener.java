/*
 * Opens a time picker seeded with the time shown in offTimeText and hands the chosen time to
 * Sp1TimerEditEndTimeCallback.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class Sp1TimerEditEndTimeClickListener extends DelayedClickListener {
    final Sp1TimerEditActivity activity;

    Sp1TimerEditEndTimeClickListener(Sp1TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        int hour;
        int minute;
        try {
            String time = activity.offTimeText.getText().toString();
            // Expects text such as 22:30, which gives hour 22 and minute 30.
            String[] strs = time.split(":");
            hour = Integer.parseInt(strs[0]);
            minute = Integer.parseInt(strs[1]);
        } catch (Exception ex) {
            hour = AppHelper.getCurrentHour();
            minute = AppHelper.getCurrentMinute();
        }
        TimePickerDialogs.showTimeDialog(activity, hour, minute, new Sp1TimerEditEndTimeCallback(this));
    }
}
