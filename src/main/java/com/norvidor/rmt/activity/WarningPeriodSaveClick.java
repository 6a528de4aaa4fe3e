/*
 * Saves the warning period through the activity's saveWarningPeriod, but only once alarmNoticeTime
 * has been loaded; before that, the tap does nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WarningPeriodSaveClick extends DelayedClickListener {

    final S1SetWarningTimeActivity activity;

    WarningPeriodSaveClick(S1SetWarningTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        if (activity.alarmNoticeTime != null) {
            activity.saveWarningPeriod();
        }
    }
}
