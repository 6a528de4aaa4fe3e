/*
 * Opens the minute-and-second picker for the out-of-home delay, seeded from settings[4] and
 * settings[5]; the chosen pair comes back through OutHomeScheduleListener, which writes the same
 * two slots.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class OutHomeScheduleClick extends DelayedClickListener {

    final S1SetOutHomeWarningActivity activity;

    OutHomeScheduleClick(S1SetOutHomeWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        //show delay time picker dialog
        TimePickerDialogs.showMinSecondDialog(activity, activity.settings[4], activity.settings[5],
                new OutHomeScheduleListener(this));
    }
}
