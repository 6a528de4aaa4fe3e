/*
 * Opens a value-list picker for the warning period, preselecting the entry that matches the
 * current period, and hands the choice to WarningPeriodPickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class WarningPeriodPickClick extends DelayedClickListener {

    final S1SetWarningTimeActivity activity;

    WarningPeriodPickClick(S1SetWarningTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        int defSelect = 0;

        //calculate default selected index
        if (activity.alarmNoticeTime != null && activity.alarmNoticeTime.getPeriod() != 0) {
            // Period p maps to list index p - 1, so period 5 preselects index 4; with no loaded
            // config or a period of 0, the picker starts at index 0.
            defSelect = activity.alarmNoticeTime.getPeriod() - 1;
        }
        //show period time pick dialog
        TimePickerDialogs.showValueListDialog(activity, defSelect, 0x77, activity.delayTime,
                new WarningPeriodPickListener(this));
    }

}
