/*
 * Takes the hour, minute and second chosen in the start-time picker and stores them as the
 * activity's start time. It then redraws the start-time label from those stored fields with
 * AppHelper.formatHms, so the label matches the value the save check uses.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.TimePickerDialogs;

final class CircleTimeStartPickListener implements TimePickerDialogs.HourMinSecondSelectListener {
    final CircleTimeStartClick owner;
    
    CircleTimeStartPickListener(CircleTimeStartClick owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(int hour, int minute, int second) {
        owner.activity.startHour = hour;
        owner.activity.startMinute = minute;
        owner.activity.startSecond = second;
        owner.activity.startTimeText.setText(AppHelper.formatHms(owner.activity.startHour, owner.activity.startMinute, owner.activity.startSecond));
    }
}
