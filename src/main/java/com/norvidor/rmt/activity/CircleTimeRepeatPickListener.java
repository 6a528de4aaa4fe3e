/*
 * Stores the two on-duration picker values, first into onHour and second into onMinute. It then
 * redraws the on-time label with the activity's formatDelayTime, using those same two fields.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class CircleTimeRepeatPickListener implements TimePickerDialogs.MinSecondSelectListener {
    final CircleTimeRepeatClick owner;
    
    CircleTimeRepeatPickListener(CircleTimeRepeatClick owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(int rmin, int rsec) {
        owner.activity.onHour = rmin;
        owner.activity.onMinute = rsec;
        owner.activity.onTimeText.setText(owner.activity.formatDelayTime(owner.activity.onHour, owner.activity.onMinute));
        
    }
}
