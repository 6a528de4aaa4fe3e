/*
 * Reacts to year changes in the year-month-day dialog so that no date after today can be picked.
 * The dialog passes today's year, zero-based month and day as the initial fields. In today's year,
 * the month wheel is cut to today's month and the day wheel to today's day; in any other year the
 * full ranges come back. Each change also moves the month and day selections to fixed positions.
 */
package com.norvidor.rmt.view;

import android.util.Log;

import java.util.List;

final class YearWheelValidator implements OnValueChangedListener {
    final int initialYear;
    final WheelView monthWheel;
    final int initialMonth;
    final WheelView dayWheel;
    final int initialDay;
    final List longMonths;
    final List shortMonths;


    YearWheelValidator(int initialYear, WheelView monthWheel, int initialMonth, WheelView dayWheel, int initialDay, List longMonths, List shortMonths) {
        this.initialYear = initialYear;
        this.monthWheel = monthWheel;
        this.initialMonth = initialMonth;
        this.dayWheel = dayWheel;
        this.initialDay = initialDay;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public final void onValueChanged(int oldValue, int newValue) {
        Log.e("hahah", "oldvalue___:" + oldValue + "newValue:" + newValue);
        // The year wheel starts at 2000, so index 10 means 2010.
        int year = newValue + 2000;
        // Today's year: months run 01 up to today's month, with today's month selected. Any other
        // year: all twelve months, with December (index 11) selected.
        if (year == initialYear) {
            monthWheel.setAdapter(new NumberWheelAdapter(1, initialMonth + 1, "%02d"));
            monthWheel.setCurrentItem(initialMonth);
        }else {
            monthWheel.setAdapter(new NumberWheelAdapter(1, 12, "%02d"));
            monthWheel.setCurrentItem(11);
        }

        // Only in today's year and month is the day list cut to end at today, with today selected.
        // Otherwise the list gets the month's full length and day 01 is selected.
        if (year == initialYear && monthWheel.getCurrentItem() == initialMonth) {
            dayWheel.setAdapter(new NumberWheelAdapter(1, initialDay, "%02d"));
            dayWheel.setCurrentItem(initialDay - 1);
        }else {
            if (longMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                dayWheel.setAdapter(new NumberWheelAdapter(1, 31, "%02d"));
            }else if (shortMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                dayWheel.setAdapter(new NumberWheelAdapter(1, 30, "%02d"));
            }else if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                dayWheel.setAdapter(new NumberWheelAdapter(1, 29, "%02d"));
            } else {
                dayWheel.setAdapter(new NumberWheelAdapter(1, 28, "%02d"));
            }
            dayWheel.setCurrentItem(0);
        }
    }
}
