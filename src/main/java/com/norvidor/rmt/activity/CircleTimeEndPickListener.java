/*
 * Takes the hour, minute and second chosen in the end-time picker and stores them as the
 * activity's end time. It then redraws the end-time label from those stored fields with
 * AppHelper.formatHms, so the label matches what the save check reads.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.TimePickerDialogs;

final class CircleTimeEndPickListener implements TimePickerDialogs.HourMinSecondSelectListener {
    final CircleTimeEndClick owner;
    
    CircleTimeEndPickListener(CircleTimeEndClick owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(int hour, int minute, int second) {
        owner.activity.endHour = hour;
        owner.activity.endMinute = minute;
        owner.activity.endSecond = second;
        owner.activity.endTimeText.setText(AppHelper.formatHms(owner.activity.endHour, owner.activity.endMinute, owner.activity.endSecond));
        
    }
}
