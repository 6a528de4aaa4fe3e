/*
 * Applies a period picked from the list to the activity's alarmNoticeTime and shows it in minutes
 * in delayTimeView. Each picked string must be a decimal integer, because it is read with
 * Integer.parseInt.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TimePickerDialogs;

final class WarningPeriodPickListener implements TimePickerDialogs.StringSelectListener {

    final WarningPeriodPickClick owner;

    WarningPeriodPickListener(WarningPeriodPickClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(String item) {
        //set selected time for delay time
        owner.activity.alarmNoticeTime.setPeriod(Integer.parseInt(item));
        owner.activity.delayTimeView.setText(owner.activity.getString(R.string.format_minute, item));
    }
}
