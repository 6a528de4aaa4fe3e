/*
 * The activity's ready flag picks which text is updated. OpenStartTimeClickListener sets it true
 * so wheel changes go to the on-time text; OpenEndTimeClickListener sets it false so they go to
 * the off-time text.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

// Updates the period on/off time text while the period wheels scroll
final class EndTimeChangeListener implements OnValueChangedListener {
    final HonyarMs4TimerEditActivity activity;

    EndTimeChangeListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int oldValue, int newValue) {
        // The text is built from the current items of both wheels, not only the wheel that moved.
        if (activity.ready) {
            activity.periodOnTimeText.setText(HonyarMs4TimerEditActivity.formatTime(activity.periodHourWheel.getCurrentItem(), activity.periodMinWheel.getCurrentItem()));
        } else {
            activity.periodOffTimeText.setText(HonyarMs4TimerEditActivity.formatTime(activity.periodHourWheel.getCurrentItem(), activity.periodMinWheel.getCurrentItem()));
        }
    }
}
