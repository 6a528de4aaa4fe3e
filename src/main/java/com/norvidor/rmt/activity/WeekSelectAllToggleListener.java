/*
 * Sets all seven weekDays entries to 0 when the activity's allSelected flag is set, or to 1
 * otherwise, then calls refreshDays.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WeekSelectAllToggleListener
        extends DelayedClickListener {

    final PlcTimeWeekSelectActivity activity;

    WeekSelectAllToggleListener(final PlcTimeWeekSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {

        // select or deselect all days
        if (this.activity.allSelected) {
            for (int i = 0; i < 7; i++) {
                this.activity.weekDays[i] = 0;
            }
        }
        else {
            for (int i = 0; i < 7; i++) {
                this.activity.weekDays[i] = 1;
            }
        }
        // allSelected is not changed here, so the next click flips the days back only if the
        // activity updates that flag.
        this.activity.refreshDays();
    }

}
