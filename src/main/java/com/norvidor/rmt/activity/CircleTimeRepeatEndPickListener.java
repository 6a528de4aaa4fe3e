/*
 * Stores the two off-duration picker values, first into offHour and second into offMinute. It then
 * redraws the off-time label with the activity's formatDelayTime, using those same two fields.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class CircleTimeRepeatEndPickListener implements TimePickerDialogs.MinSecondSelectListener {
    final CircleTimeRepeatEndClick owner;
    
    CircleTimeRepeatEndPickListener(CircleTimeRepeatEndClick owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(int rmin, int rsec) {
        owner.activity.offHour = rmin;
        owner.activity.offMinute = rsec;
        owner.activity.offTimeText.setText(owner.activity.formatDelayTime(owner.activity.offHour, owner.activity.offMinute));
        
    }
}
