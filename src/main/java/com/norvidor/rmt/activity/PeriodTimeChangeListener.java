/*
 * timeSetFlag picks the target text. OpenPeriodTimeClickListener sets it true, so wheel changes
 * update the timer on-time text; when it is false, the timer off-time text is updated instead.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

// Updates the timer on/off time text while the timer wheels scroll
final class PeriodTimeChangeListener implements OnValueChangedListener {
    final HonyarMs4TimerEditActivity activity;

    PeriodTimeChangeListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int oldValue, int newValue) {
        // The value comes from the current items of both timer wheels, not from the oldValue and
        // newValue arguments.
        if (activity.timeSetFlag) {
            activity.timerOnTimeText.setText(HonyarMs4TimerEditActivity.formatTime(activity.timerHourWheel.getCurrentItem(), activity.timerMinWheel.getCurrentItem()));
        } else {
            activity.timerOffTimeText.setText(HonyarMs4TimerEditActivity.formatTime(activity.timerHourWheel.getCurrentItem(), activity.timerMinWheel.getCurrentItem()));
        }
    }
}
