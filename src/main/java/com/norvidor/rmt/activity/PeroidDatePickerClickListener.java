/*
 * Opens the year/time dialog for the period on-time. It fills the dialog from the date in
 * timerOnTimeYear and the hour:minute in timerOnTimeText, and hands the dialog a
 * PeroidDatePickerCallback that writes the choice back.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class PeroidDatePickerClickListener extends DelayedClickListener {
    final SpMiniV2PeroidTimeEditActivity activity;

    PeroidDatePickerClickListener(SpMiniV2PeroidTimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        String[] date = SpMiniV2PeroidTimeEditActivity.splitDate(this.activity.timerOnTimeYear.getText().toString());
        String[] time = this.activity.timerOnTimeText.getText().toString().split(":");
        // Month and day are both passed one lower than the parsed numbers, so parts 7 and 12
        // arrive as 6 and 11. There is no fallback to the current time here, so both fields must
        // hold numbers.
        TimePickerDialogs.showYearTimeDialog(this.activity, Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]) - 1, Integer.parseInt(time[0]), Integer.parseInt(time[1]), new PeroidDatePickerCallback(this));
    }
}
