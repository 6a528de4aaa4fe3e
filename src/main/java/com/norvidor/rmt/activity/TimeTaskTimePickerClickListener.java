/*
 * Opens the hour/minute/second dialog for the timer task. It starts from the H:M:S in timeText,
 * and its callback writes the choice back to that field.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class TimeTaskTimePickerClickListener extends DelayedClickListener {
    final SpMiniV2TimeTaskEditActivity activity;

    TimeTaskTimePickerClickListener(SpMiniV2TimeTaskEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        int hour;
        int min;
        int second;
        try {
            String[] timeArry = this.activity.timeText.getText().toString().split(":");
            hour = Integer.parseInt(timeArry[0]);
            min = Integer.parseInt(timeArry[1]);
            second = Integer.parseInt(timeArry[2]);
        } catch (Exception e) {
            // Any parse failure falls back to the current clock time. This covers fewer than three
            // parts and non-numeric text. For example, an empty field opens the dialog at the
            // current time.
            hour = AppHelper.getCurrentHour();
            min = AppHelper.getCurrentMinute();
            second = AppHelper.getCurrentSecond();
        }
        TimePickerDialogs.showHourMinSecondDialog(this.activity, hour, min, second, new TimeTaskTimePickerCallback(this));
    }
}
