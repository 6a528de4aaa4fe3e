/*
 * Opens the hour and minute picker for the end time, hiding the date picker and loading the wheels
 * from the end time label.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class TimeInputClickListener extends DelayedClickListener {

    @Override
    public void doOnClick(View v) {
        activity.timeSetFlag = false;
        activity.selectTimerHourLayout.setVisibility(View.VISIBLE);
        activity.selectTimerLayout.setVisibility(View.GONE);
        String[] time;
        try {
            time = HonyarMs4TimerEditActivity.splitTime(activity.timerOffTimeText.getText()
                    .toString());
            // Wheel items equal the hour and minute values, so hour 7 and minute 45 select items 7
            // and 45.
            activity.timerHourWheel.setCurrentItem(Integer.parseInt(time[0]));
            activity.timerMinWheel.setCurrentItem(Integer.parseInt(time[1]));
        } catch (Exception e) {
            // If splitting or parsing throws, both wheels reset to 0, including an hour wheel that
            // was already set before the minute failed.
            activity.timerHourWheel.setCurrentItem(0);
            activity.timerMinWheel.setCurrentItem(0);
        }
    }

    TimeInputClickListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
