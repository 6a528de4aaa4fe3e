/*
 * Handles the picker that is opened while onEnable is true. It writes the chosen hour, minute and
 * second to both the on fields and the off fields, so switching state later keeps the same delay,
 * and it refreshes the shared time label.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class DelayTimeStartPickListener implements TimePickerDialogs.HourMinSecondSelectListener {
    final DelayTimeSelectClick owner;
    
    DelayTimeStartPickListener(DelayTimeSelectClick owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(int nhour, int nmin, int second) {
        owner.activity.onHour = nhour;
        owner.activity.onMinute = nmin;
        owner.activity.onSecond = second;
        owner.activity.offHour = nhour;
        owner.activity.offMinute = nmin;
        owner.activity.offSecond = second;
        
        owner.activity.timeView.setText(owner.activity.formatDelayTime(nhour, nmin, second));
        
    }
}
