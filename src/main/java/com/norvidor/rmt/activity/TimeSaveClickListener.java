package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class TimeSaveClickListener extends DelayedClickListener {
    final IPCSetTimeActivity activity;

    TimeSaveClickListener(IPCSetTimeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Each wheel's current item index is stored directly as the hour or minute. saveAndReturn
        // is called only after all four values are set.
        this.activity.ifttt.setStartHour(this.activity.startHourWheel.getCurrentItem());
        this.activity.ifttt.setStartMin(this.activity.startMinWheel.getCurrentItem());
        this.activity.ifttt.setEndHour(this.activity.endHourWheel.getCurrentItem());
        this.activity.ifttt.setEndMin(this.activity.endMinWheel.getCurrentItem());
        IPCSetTimeActivity.saveAndReturn(this.activity);
    }

}
