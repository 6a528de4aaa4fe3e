/*
 * Opens the hour-minute-second picker for the delay, seeded with the stored time, and routes the
 * pick to one of two listeners.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class SpMiniDelayTimePickerListener extends DelayedClickListener {
    final SpMiniDelayTimeEditActivity activity;

    SpMiniDelayTimePickerListener(SpMiniDelayTimeEditActivity spMiniDelayTimeEditActivity) {
        this.activity = spMiniDelayTimeEditActivity;
    }

    @Override
    public final void doOnClick(View v) {
        // onSelected chooses which stored time seeds the dialog and which listener receives the
        // pick. Both listeners write the pick into the on and the off fields alike, so the two
        // seeds agree after any pick.
        if (this.activity.onSelected) {
            TimePickerDialogs.showHourMinSecondDialog(this.activity, this.activity.onHour, this.activity.onMinute, this.activity.onSecond, new SpMiniDelayTimeFirstPickListener(this));
        } else {
            TimePickerDialogs.showHourMinSecondDialog(this.activity, this.activity.offHour, this.activity.offMinute, this.activity.offSecond, new SpMiniDelayTimeSecondPickListener(this));
        }
    }
}
