/*
 * Switches the warning period on or off and redraws it, doing nothing until alarmNoticeTime has
 * been loaded.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WarningPeriodToggleClick extends DelayedClickListener {

    final S1SetWarningTimeActivity activity;

    WarningPeriodToggleClick(S1SetWarningTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        if (activity.alarmNoticeTime != null) {
            //update obj
            if (activity.alarmNoticeTime.getPeriod() == 0) {
                // A period of 0 becomes 5, and any other period, such as 10, becomes 0, so
                // switching back on always restores 5.
                activity.alarmNoticeTime.setPeriod(5);
            } else {
                activity.alarmNoticeTime.setPeriod(0);
            }

            //update views
            activity.showWarningPeriod();
        }
    }
}
