/*
 * Opens a date picker seeded with the history activity's selected date and passes the picked date
 * to an S1SensorHistoryDateSetListener that holds this listener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class S1SensorHistoryDateClickListener extends DelayedClickListener {
    final S1SingleSensorHistoryActivity activity;

    S1SensorHistoryDateClickListener(S1SingleSensorHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The dialog receives selectedMonth minus one, so a stored 3 is passed as 2; the set
        // listener writes back the month it receives without changing it.
        TimePickerDialogs.showDateTimeDialog(activity, activity.selectedYear, activity.selectedMonth - 1, activity.selectedDay,
                new S1SensorHistoryDateSetListener(this));
    }

}
