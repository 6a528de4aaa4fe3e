/*
 * Stores the confirmed wheel position straight into timeResult's enable value, so position 0
 * unlocks the time picker, then refreshes the views.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class TimeTypeChoiceListener implements WheelDialogs.OnValueConfirmedListener {

    final PlcTimeTypeClickListener owner;

    TimeTypeChoiceListener(PlcTimeTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int position) {
        owner.activity.timeResult.setEnable(position);
        owner.activity.updateViews();
    }
}
