/*
 * Writes the date and the hour and minute chosen in the year-time picker into the period editor's
 * two off-time labels, formatted by the activity's static helpers. No fields are stored, so
 * PeriodStartDateClick reads these labels back next time.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class PeriodDateTimePickListener implements TimePickerDialogs.YearTimeSelectListener {
    final PeriodStartDateClick owner;
    
    PeriodDateTimePickListener(PeriodStartDateClick owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(int nyear, int nmon, int nday, int nhour, int nmin) {
        owner.activity.timerOffTimeYear.setText(SpMiniV2PeroidTimeEditActivity.formatDate(nyear, nmon, nday));
        owner.activity.timerOffTimeText.setText(SpMiniV2PeroidTimeEditActivity.formatHourMinute(nhour, nmin));
        
    }
}
