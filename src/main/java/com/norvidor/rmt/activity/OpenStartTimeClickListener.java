/*
 * Opens the period time picker for the start time. Setting ready makes EndTimeChangeListener write
 * to the on-time text. The period picker replaces the week and timer pickers, and the wheels are
 * set from the on time now shown.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class OpenStartTimeClickListener extends DelayedClickListener {
    final HonyarMs4TimerEditActivity activity;

    OpenStartTimeClickListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.ready = true;
        activity.selectWeekLayout.setVisibility(View.GONE);
        activity.selectPeriodLayout.setVisibility(View.VISIBLE);
        activity.selectTimerLayout.setVisibility(View.GONE);

        // Text that cannot be split or turned into numbers leaves both wheels at 0.
        try {
            String[] currentTime = HonyarMs4TimerEditActivity.splitTime(activity.periodOnTimeText.getText().toString());
            activity.periodHourWheel.setCurrentItem(Integer.parseInt(currentTime[0]));
            activity.periodMinWheel.setCurrentItem(Integer.parseInt(currentTime[1]));
        } catch (Exception e) {
            activity.periodHourWheel.setCurrentItem(0);
            activity.periodMinWheel.setCurrentItem(0);
        }
    }
}
