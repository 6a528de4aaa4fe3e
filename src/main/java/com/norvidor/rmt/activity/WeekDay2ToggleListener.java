/*
 * Toggles entry 2 of the activity's weekDays between 0 and 1 on each click, then calls refreshDays
 * so the screen shows the change.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WeekDay2ToggleListener
        extends DelayedClickListener {

    final PlcTimeWeekSelectActivity activity;

    WeekDay2ToggleListener(final PlcTimeWeekSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        // Any value other than 1 counts as off and becomes 1.
        if (this.activity.weekDays[2] == 1) {
            this.activity.weekDays[2] = 0;
        }
        else {
            this.activity.weekDays[2] = 1;
        }
        this.activity.refreshDays();
    }
}
