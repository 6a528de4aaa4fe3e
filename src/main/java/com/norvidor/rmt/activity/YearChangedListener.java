/*
 * Recomputes the day wheel's range when the year wheel changes, since February's length depends on
 * the year, then rewrites the start or end date label.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.OnValueChangedListener;

final class YearChangedListener implements OnValueChangedListener {

    @Override
    public void onValueChanged(int oldValue, int newValue) {
        // newValue is an offset from currentYear, so item 2 means two years after it.
        int year = activity.currentYear + newValue;
        // The month is the month wheel's zero-based item plus 1. Long months get 31 days and short
        // months 30. February gets 29 in a leap year and 28 otherwise. For example, with
        // currentYear 2023 and newValue 1 the year is 2024, which is divisible by 4 and not by
        // 100, so February runs 1 to 29.
        if (activity.longMonthList.contains(String.valueOf(activity.timerMonthWheel.getCurrentItem() + 1))) {
            activity.timerDayWheel.setAdapter(new NumberWheelAdapter(1, 31));

        } else if (activity.shortMonthList.contains(String.valueOf(activity.timerMonthWheel.getCurrentItem() +
                1))) {
            activity.timerDayWheel.setAdapter(new NumberWheelAdapter(1, 30));
        } else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            activity.timerDayWheel.setAdapter(new NumberWheelAdapter(1, 29));
        } else {
            activity.timerDayWheel.setAdapter(new NumberWheelAdapter(1, 28));
        }
        // When weekSetFlag is true the start label is written; when it is false the end label is
        // written.
        if (activity.weekSetFlag) {
            activity.timerOnTimeYear.setText(HonyarMs4TimerEditActivity.formatDate(activity.timerYearWheel.getCurrentItem() +
                    activity.currentYear, activity.timerMonthWheel.getCurrentItem(),
                    activity.timerDayWheel.getCurrentItem()));
        } else {
            activity.timerOffTimeYear.setText(HonyarMs4TimerEditActivity.formatDate(activity.timerYearWheel.getCurrentItem() +
                    activity.currentYear, activity.timerMonthWheel.getCurrentItem(),
                    activity.timerDayWheel.getCurrentItem()));
        }
    }

    YearChangedListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
