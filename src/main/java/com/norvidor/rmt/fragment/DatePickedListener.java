package com.norvidor.rmt.fragment;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.SpMiniHistoryStatusParam;
import com.norvidor.rmt.view.TimePickerDialogs;

/**
 * Handles a date picked in the history picker. It records the choice, shows it, and requests that
 * day's status history for this device.
 */
final class DatePickedListener
    implements TimePickerDialogs.DateTimeSelectListener {

    final HistoryPickerClick picker;

    DatePickedListener(HistoryPickerClick historypickerclick) {
        picker = historypickerclick;
    }

    @Override
    public final void onClick(int i, int j, int k) {
        picker.fragment.selectedYear = i;
        picker.fragment.selectedMonth = j;
        picker.fragment.selectedDay = k;
        // isToday is true only when all three picked fields equal the fragment's stored year,
        // month and day.
        if (picker.fragment.year == i && picker.fragment.month == j && picker.fragment.day == k) {
            picker.fragment.isToday = true;
        } else {
            picker.fragment.isToday = false;
        }
        SpMiniHistoryStatusParam spminihistorystatusparam = new SpMiniHistoryStatusParam();
        spminihistorystatusparam.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // Both bounds get the same lastScanTime offset, so the window always spans 00:00:00 to
        // 23:59:59. That is 86,399,000 ms apart if the parse returns milliseconds.
        long l1 = AppHelper.parseDateTimeMillisWithSeconds(i, j, k, 0, 0, 0) + RmtApplaction.lastScanTime;
        long l2 = AppHelper.parseDateTimeMillisWithSeconds(i, j, k, 23, 59, 59) + RmtApplaction.lastScanTime;
        spminihistorystatusparam.setTimestart(SpMiniV2HistoryFragment.formatDateTime(AppHelper.getYear(l1), AppHelper.getMonth(l1), AppHelper.getDayOfMonth(l1), AppHelper.getHour(l1), AppHelper.getMinute(l1), AppHelper.getSecond(l1)));
        spminihistorystatusparam.setTimeend(SpMiniV2HistoryFragment.formatDateTime(AppHelper.getYear(l2), AppHelper.getMonth(l2), AppHelper.getDayOfMonth(l2), AppHelper.getHour(l2), AppHelper.getMinute(l2), AppHelper.getSecond(l2)));
        spminihistorystatusparam.setMac(picker.fragment.device.getDeviceMac());
        // Fields are zero-padded, so month 3 and day 7 show as ".03.07".
        picker.fragment.dateView.setText(String.format("%04d.%02d.%02d", new Object[]{
            Integer.valueOf(i), Integer.valueOf(j), Integer.valueOf(k)
        }));
        // QueryTask is an inner class of the fragment, so it must be created through
        // picker.fragment.new.
        picker.fragment.new QueryTask().execute(new SpMiniHistoryStatusParam[] {
            spminihistorystatusparam
        });
    }
}
