/*
 * Receives the picker's hour, minute and second for the first delay task, stores them in the edit
 * activity's on-time fields and redraws the time views. It sends nothing itself;
 * SaveDelayTimeClick sends later.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class Time1PickerListener implements TimePickerDialogs.HourMinSecondSelectListener {

    private final OpenTime1PickerClick owner;

    Time1PickerListener(OpenTime1PickerClick openTime1PickerClick) {
        this.owner = openTime1PickerClick;
    }

    @Override
    public void onClick(int hour, int minute, int second) {
        owner.activity.onHour = hour;
        owner.activity.onMinute = minute;
        owner.activity.onSecond = second;
        owner.activity.refreshTimeViews();
    }
}
