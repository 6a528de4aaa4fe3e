/*
 * Handles a date picked on the history screen. It records the date on the activity and flags
 * whether it equals today. It then builds a query for that whole day, from 00:00:00 to 23:59:59
 * with both bounds shifted by RmtApplaction.lastScanTime. Finally it shows the date as
 * year.month.day and starts a HistoryQueryTask with the query.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.SpMiniHistoryStatusParam;
import com.norvidor.rmt.view.TimePickerDialogs;

final class HistoryDatePickListener2 implements TimePickerDialogs.DateTimeSelectListener {
    final PeriodHistoryPrevClick owner;
    
    HistoryDatePickListener2(PeriodHistoryPrevClick owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(int syear, int smonth, int sday) {
        // The month is stored as received and printed directly below, while PeriodHistoryPrevClick
        // subtracts one when it reopens the picker.
        owner.activity.selectedYear = syear;
        owner.activity.selectedMonth = smonth;
        owner.activity.selectedDay = sday;
        // isToday is set only when year, month and day all match the stored today values.
        if (owner.activity.todayYear == syear
                && owner.activity.todayMonth == smonth
                && owner.activity.todayDay == sday) {
            owner.activity.isToday = true;
            
        } else {
            owner.activity.isToday = false;
        }
        
        SpMiniHistoryStatusParam param = new SpMiniHistoryStatusParam();
        param.setTimestamp(String.valueOf(System.currentTimeMillis()));
        
        // Both bounds get the same lastScanTime offset, so the gap between them is kept. Each
        // bound is then split back into calendar fields and reformatted.
        long timeStart = AppHelper.parseDateTimeMillisWithSeconds(syear, smonth, sday, 0, 0, 0) + RmtApplaction.lastScanTime;
        long timeEnd = AppHelper.parseDateTimeMillisWithSeconds(syear, smonth, sday, 23, 59, 59) + RmtApplaction.lastScanTime;
        
        param.setTimestart(SpMiniV2HistoryActivity.formatDateTime(
                AppHelper.getYear(timeStart), AppHelper.getMonth(timeStart), AppHelper.getDayOfMonth(timeStart), 
                AppHelper.getHour(timeStart), AppHelper.getMinute(timeStart), AppHelper.getSecond(timeStart)));
        
        param.setTimeend(SpMiniV2HistoryActivity.formatDateTime(
                AppHelper.getYear(timeEnd), AppHelper.getMonth(timeEnd), AppHelper.getDayOfMonth(timeEnd),
                AppHelper.getHour(timeEnd), AppHelper.getMinute(timeEnd), AppHelper.getSecond(timeEnd)));
        param.setMac(owner.activity.device.getDeviceMac());
        
        owner.activity.dateView.setText(String.format("%04d.%02d.%02d", syear, smonth, sday));
        
        // A new HistoryQueryTask is built on the activity for every pick.
        owner.activity.new HistoryQueryTask().execute(param);
        
    }
}
