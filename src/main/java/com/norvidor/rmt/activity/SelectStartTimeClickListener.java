/*
 * Opens the date picker for the start date. Only the date wheels stay visible, weekSetFlag is set,
 * and the wheels load from the start date label.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * 开始时间选择
 */
final class SelectStartTimeClickListener extends DelayedClickListener {

    @Override
    public void doOnClick(View v) {
        // Setting this to true makes the day, month and year listeners write into timerOnTimeYear.
        activity.weekSetFlag = true;
        activity.selectTimerLayout.setVisibility(View.VISIBLE);
        activity.selectTimerHourLayout.setVisibility(View.GONE);
        activity.selectPeriodLayout.setVisibility(View.GONE);
        activity.selectWeekLayout.setVisibility(View.GONE);
        String date[] = HonyarMs4TimerEditActivity.splitDate(activity.timerOnTimeYear.getText()
                .toString());
        // No try/catch surrounds this parsing, so the label must split into three numeric parts.
        // For example, currentYear, month 12, day 31 select items 0, 11 and 30.
        activity.timerYearWheel.setCurrentItem(Integer.parseInt(date[0]) -
                activity.currentYear);
        activity.timerMonthWheel.setCurrentItem(Integer.parseInt(date[1]) - 1);
        activity.timerDayWheel.setCurrentItem(Integer.parseInt(date[2]) - 1);
    }

    SelectStartTimeClickListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
