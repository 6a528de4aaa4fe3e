/*
 * Records a date chosen in the history picker on the fragment held by the HistoryPickerClick, and
 * flags whether that date equals the fragment's stored year, month and day. It then builds a
 * status query covering that whole day for the fragment's device, shows the date in dateView and
 * starts the fragment's QueryTask with the query.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.SpMiniHistoryStatusParam;
import com.norvidor.rmt.view.TimePickerDialogs;

final class DatePickedListener
    implements TimePickerDialogs.DateTimeSelectListener {

    final HistoryPickerClick picker;

    DatePickedListener(HistoryPickerClick historypickerclick) {
        picker = historypickerclick;
    }

    @Override
    public final void onClick(int year, int month, int day) {
        picker.fragment.selectedYear = year;
        picker.fragment.selectedMonth = month;
        picker.fragment.selectedDay = day;
        // isToday is true only when all three parts equal the fragment's year, month and day
        // fields; one differing part makes it false.
        if (picker.fragment.year == year && picker.fragment.month == month && picker.fragment.day == day) {
            picker.fragment.isToday = true;
        } else {
            picker.fragment.isToday = false;
        }
        SpMiniHistoryStatusParam spminihistorystatusparam = new SpMiniHistoryStatusParam();
        spminihistorystatusparam.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // Both bounds, 00:00:00 and 23:59:59 of the picked day, get the same lastScanTime offset,
        // so they move together and the window keeps its width.
        long dayStart = AppHelper.parseDateTimeMillisWithSeconds(year, month, day, 0, 0, 0) + RmtApplaction.lastScanTime;
        long dayEnd = AppHelper.parseDateTimeMillisWithSeconds(year, month, day, 23, 59, 59) + RmtApplaction.lastScanTime;
        // Each bound is split back into fields after the shift, so the offset can carry a bound
        // into a neighbouring day, month or year.
        spminihistorystatusparam.setTimestart(SpMiniV2HistoryFragment.formatDateTime(AppHelper.getYear(dayStart), AppHelper.getMonth(dayStart), AppHelper.getDayOfMonth(dayStart), AppHelper.getHour(dayStart), AppHelper.getMinute(dayStart), AppHelper.getSecond(dayStart)));
        spminihistorystatusparam.setTimeend(SpMiniV2HistoryFragment.formatDateTime(AppHelper.getYear(dayEnd), AppHelper.getMonth(dayEnd), AppHelper.getDayOfMonth(dayEnd), AppHelper.getHour(dayEnd), AppHelper.getMinute(dayEnd), AppHelper.getSecond(dayEnd)));
        spminihistorystatusparam.setMac(picker.fragment.device.getDeviceMac());
        // The label shows the picked values, not the shifted bounds; year 1, month 2, day 3 shows
        // as 0001.02.03.
        picker.fragment.dateView.setText(String.format("%04d.%02d.%02d", new Object[]{
            Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)
        }));
        // QueryTask is an inner class of the fragment, so it must be created through
        // picker.fragment.new.
        picker.fragment.new QueryTask().execute(new SpMiniHistoryStatusParam[] {
            spminihistorystatusparam
        });
    }
}
