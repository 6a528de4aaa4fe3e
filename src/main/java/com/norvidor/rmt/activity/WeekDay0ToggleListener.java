/*
 * Toggles entry 0 of the activity's weekDays between 0 and 1 on each click, then calls refreshDays
 * so the screen shows the change.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WeekDay0ToggleListener
        extends DelayedClickListener {

    final PlcTimeWeekSelectActivity activity;

    WeekDay0ToggleListener(final PlcTimeWeekSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {

        // Any value other than 1 counts as off and becomes 1.
        if (this.activity.weekDays[0] == 1) {
            this.activity.weekDays[0] = 0;
        }
        else {
            this.activity.weekDays[0] = 1;
        }
        this.activity.refreshDays();
    }
}
