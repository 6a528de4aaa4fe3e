/*
 * Rewrites a date label whenever the day wheel moves, building the text from the current positions
 * of the year, month and day wheels.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class DayChangedListener implements OnValueChangedListener {

    @Override
    public void onValueChanged(int oldValue, int newValue) {
        // The start-date click listener sets weekSetFlag to true and the end-date listener sets it
        // to false, so the change goes to the label that opened the picker. Month and day reach
        // formatDate as zero-based wheel items.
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

    DayChangedListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
