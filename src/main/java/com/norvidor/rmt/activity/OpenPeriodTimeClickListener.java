/*
 * Opens the timer hour picker for the on time. Setting timeSetFlag makes PeriodTimeChangeListener
 * write to the timer on-time text. The hour picker replaces the timer layout, and the wheels are
 * loaded from the on-time text.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class OpenPeriodTimeClickListener extends DelayedClickListener {
    final HonyarMs4TimerEditActivity activity;

    OpenPeriodTimeClickListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.timeSetFlag = true;
        activity.selectTimerHourLayout.setVisibility(View.VISIBLE);
        activity.selectTimerLayout.setVisibility(View.GONE);

        // Any failure while splitting or parsing the text resets both wheels to 0 instead of
        // passing the error on.
        try {
            String[] currentTime = HonyarMs4TimerEditActivity.splitTime(activity.timerOnTimeText.getText().toString());
            activity.timerHourWheel.setCurrentItem(Integer.parseInt(currentTime[0]));
            activity.timerMinWheel.setCurrentItem(Integer.parseInt(currentTime[1]));
        } catch (Exception e) {
            activity.timerHourWheel.setCurrentItem(0);
            activity.timerMinWheel.setCurrentItem(0);
        }
    }
}
