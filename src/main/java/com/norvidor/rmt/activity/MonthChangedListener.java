/*
 * Rebuilds the day wheel's range when the month wheel changes, then rewrites the start or end date
 * label from the three wheels.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.OnValueChangedListener;

final class MonthChangedListener implements OnValueChangedListener {

    public void onValueChanged(int oldValue, int newValue) {
        // The wheel reports a zero-based item, so this turns it into the month number 1 to 12,
        // which the month lists hold as strings.
        newValue++;
        // the year wheel holds an offset from currentYear
        int year = activity.timerYearWheel.getCurrentItem() + activity.currentYear;

        // Months in longMonthList get 31 days and months in shortMonthList get 30. Any other month
        // gets 29 in a leap year and 28 otherwise. For example, item 1 becomes month 2: with year
        // 2000, which is divisible by 400, the wheel runs 1 to 29, while 1900 gives 28.
        if (activity.longMonthList.contains(String.valueOf(newValue))) {
            activity.timerDayWheel.setAdapter(new NumberWheelAdapter(1, 31, "%02d"));
        } else if (activity.shortMonthList.contains(String.valueOf(newValue))) {
            activity.timerDayWheel.setAdapter(new NumberWheelAdapter(1, 30, "%02d"));
        } else if ((year % 4 == 0 && year % 100 != 0)
                || year % 400 == 0) {
            activity.timerDayWheel.setAdapter(new NumberWheelAdapter(1, 29, "%02d"));
        } else {
            activity.timerDayWheel.setAdapter(new NumberWheelAdapter(1, 28, "%02d"));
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

    MonthChangedListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
