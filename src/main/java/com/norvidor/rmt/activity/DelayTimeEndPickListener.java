/*
 * Handles the picker that is opened while onEnable is false. It writes the chosen hour, minute and
 * second to both the off fields and the on fields, so the two sets stay equal whichever switch
 * state is chosen later, and it refreshes the shared time label.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class DelayTimeEndPickListener implements TimePickerDialogs.HourMinSecondSelectListener {
    final DelayTimeSelectClick owner;
    
    DelayTimeEndPickListener(DelayTimeSelectClick owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(int nhour, int nmin, int second) {
        
        owner.activity.offHour = nhour;
        owner.activity.offMinute = nmin;
        owner.activity.offSecond = second;
        
        owner.activity.onHour = nhour;
        owner.activity.onMinute = nmin;
        owner.activity.onSecond = second;
        
        owner.activity.timeView.setText(owner.activity.formatDelayTime(nhour, nmin, second));
        
    }
}
