/*
 * Rebuilds the day wheel each time the month wheel changes, so its range fits the chosen month.
 * The chosen year and month pair stored at construction gets days 1 to lastDay. Other months get
 * 31 or 30 days from the two month lists, and any month in neither list gets 28 or 29 by a
 * leap-year test.
 */
package com.norvidor.rmt.view;

import java.util.List;

/**
 * 日期选择器更新监听类
 */
final class DayWheelUpdater implements OnValueChangedListener {
    final WheelView yearWheel;
    final int year;
    final int month;
    final WheelView dayWheel;
    final int lastDay;
    final List thirtyOneDayMonths;
    final List thirtyDayMonths;

    DayWheelUpdater(WheelView yearWheel, int year, int month, WheelView dayWheel, int lastDay,
                    List thirtyOneDayMonths, List thirtyDayMonths){
        this.yearWheel = yearWheel;
        this.year = year;
        this.month = month;
        this.dayWheel = dayWheel;
        this.lastDay = lastDay;
        this.thirtyOneDayMonths = thirtyOneDayMonths;
        this.thirtyDayMonths = thirtyDayMonths;
    }

    @Override
    public final void onValueChanged(int wheel, int val) {
        int nm = val + 1;
        // The month is compared as the zero-based wheel value; in this case the last allowed day
        // is selected, not day 1.
        if (yearWheel.getCurrentItem() + 2000 == year && val == month){
            dayWheel.setAdapter(new NumberWheelAdapter(1, lastDay, "%02d"));
            dayWheel.setCurrentItem(lastDay - 1);
        } else if (thirtyOneDayMonths.contains(String.valueOf(nm))) {
            dayWheel.setAdapter(new NumberWheelAdapter(1, 31, "%02d"));
            dayWheel.setCurrentItem(0);
        } else if (thirtyDayMonths.contains(String.valueOf(nm))) {
            dayWheel.setAdapter(new NumberWheelAdapter(1, 30, "%02d"));
            dayWheel.setCurrentItem(0);
        } else {
            int year = yearWheel.getCurrentItem();
            // Tests the raw wheel index. Since 2000 is a multiple of 400, index i gives the same
            // answer as year 2000 + i: index 24 is a leap year, index 100 is not.
            if ((year%4 == 0 && year%100 != 0) || year%400 == 0) {
                dayWheel.setAdapter(new NumberWheelAdapter(1, 29, "%02d"));
                dayWheel.setCurrentItem(0);
            } else {
                dayWheel.setAdapter(new NumberWheelAdapter(1, 28, "%02d"));
                dayWheel.setCurrentItem(0);
            }
        }
    }
}
