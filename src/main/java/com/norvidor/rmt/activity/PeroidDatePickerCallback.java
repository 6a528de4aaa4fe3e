/*
 * Takes the date and time picked in the year/time dialog that PeroidDatePickerClickListener opens.
 * It writes them back to the activity's two on-time fields: the date through formatDate and the
 * hour and minute through formatHourMinute.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs.YearTimeSelectListener;

final class PeroidDatePickerCallback implements YearTimeSelectListener {
    final PeroidDatePickerClickListener parent;

    PeroidDatePickerCallback(PeroidDatePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int year, int month, int day, int hour, int minute) {
        this.parent.activity.timerOnTimeYear.setText(SpMiniV2PeroidTimeEditActivity.formatDate(year, month, day));
        this.parent.activity.timerOnTimeText.setText(SpMiniV2PeroidTimeEditActivity.formatHourMinute(hour, minute));
    }
}
