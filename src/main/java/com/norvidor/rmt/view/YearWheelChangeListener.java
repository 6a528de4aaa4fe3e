/*
 * Keeps the day wheel's length in step with the month when the year wheel moves in the year-time
 * dialog. Each change replaces the day adapter with one of 31, 30, 29 or 28 entries.
 */
package com.norvidor.rmt.view;

import java.util.List;

final class YearWheelChangeListener implements OnValueChangedListener {
    final int baseYear;
    final List longMonths;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final List shortMonths;

    YearWheelChangeListener(int baseYear, List longMonths, WheelView monthWheel, WheelView dayWheel, List shortMonths) {
        this.baseYear = baseYear;
        this.longMonths = longMonths;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.shortMonths = shortMonths;
    }

    @Override    public final void onValueChanged(int oldValue, int newValue) {
        // The year is baseYear plus the new index; it is used only for the February case.
        int year = baseYear + newValue;
        if (longMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
            dayWheel.setAdapter(new NumberWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
            dayWheel.setAdapter(new NumberWheelAdapter(1, 30));
        } else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            dayWheel.setAdapter(new NumberWheelAdapter(1, 29));
        } else {
            dayWheel.setAdapter(new NumberWheelAdapter(1, 28));
        }
    }
}
