/*
 * Resizes the day wheel each time the month wheel moves. It picks 31 or 30 entries by looking the
 * month number up in two lists of month-number strings. For the remaining month it picks 29 or 28
 * by a leap test.
 */
package com.norvidor.rmt.view;

import java.util.List;

final class MonthWheelChangeListener implements OnValueChangedListener{
    final List longMonthList;
    final WheelView dayView;
    final List shortMonthList;
    final WheelView yearView;

    MonthWheelChangeListener(List longMonthList, WheelView day_view, List shortMonthList, WheelView year_view) {
        this.longMonthList = longMonthList;
        this.dayView = day_view;
        this.shortMonthList = shortMonthList;
        this.yearView = year_view;
    }

    @Override
    public final void onValueChanged(int oldValue, int newValue) {
        // The month adapter starts at 1, so index 0 means month 1. The number becomes a string
        // because the lists hold strings such as "1" and "12".
        int month = newValue + 1;
        if (longMonthList.contains(String.valueOf(month))) {
            dayView.setAdapter(new NumberWheelAdapter(1, 31,"%02d"));
        }else if (shortMonthList.contains(String.valueOf(month))) {
            dayView.setAdapter(new NumberWheelAdapter(1, 30,"%02d"));
        }else {
            // The leap test is applied to the year wheel's current item.
            if (((yearView.getCurrentItem() % 4 == 0) && (yearView.getCurrentItem() % 100 != 0)) || (yearView.getCurrentItem() % 400 == 0)) {
                dayView.setAdapter(new NumberWheelAdapter(1, 29,"%02d"));
            }else {
                dayView.setAdapter(new NumberWheelAdapter(1, 28,"%02d"));
            }
        }
    }
}
