/*
 * Switches the timer edit screen to tab 2, the timer task panel, but only in add mode and only
 * when that tab is not already showing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class EditTimerClickListener extends DelayedClickListener {
    final HonyarMs4TimerEditActivity activity;

    EditTimerClickListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // If addTimeNew is false or editType is already 2, the click does nothing.
        if (activity.addTimeNew && activity.editType != 2) {
            activity.setTitle(R.string.edit_timer);
            // Slides the arrow from the current editType tab to tab 2.
            HonyarMs4TimerEditActivity.moveArrow(activity, activity.editType, 2);
            // Only the timer task panel stays visible; the period panel and its period and week
            // pickers are hidden.
            activity.timerTaskLayout.setVisibility(View.VISIBLE);
            activity.periodTaskLayout.setVisibility(View.GONE);
            activity.selectPeriodLayout.setVisibility(View.GONE);
            activity.selectWeekLayout.setVisibility(View.GONE);
        }
    }
}
