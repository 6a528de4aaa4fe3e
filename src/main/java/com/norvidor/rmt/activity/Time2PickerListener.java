/*
 * Receives the picker's hour, minute and second for the second delay task, stores them in the edit
 * activity's off-time fields and redraws the time views. It sends nothing itself;
 * SaveDelayTimeClick sends later.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class Time2PickerListener implements TimePickerDialogs.HourMinSecondSelectListener {

    private final OpenTime2PickerClick owner;

    Time2PickerListener(OpenTime2PickerClick openTime2PickerClick) {
        this.owner = openTime2PickerClick;
    }

    @Override
    public void onClick(int hour, int minute, int second) {
        owner.activity.offHour = hour;
        owner.activity.offMinute = minute;
        owner.activity.offSecond = second;
        owner.activity.refreshTimeViews();
    }
}
