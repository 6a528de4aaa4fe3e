/*
 * Switches the edit screen to tab 1, the period task panel, but only in add mode and only when
 * that tab is not already showing; EditTimerClickListener does the same for tab 2.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PeriodTaskClickListener extends DelayedClickListener {
    final HonyarMs4TimerEditActivity activity;

    PeriodTaskClickListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (activity.addTimeNew && activity.editType != 1) {
            activity.setTitle(R.string.edit_period_task);
            // The arrow moves from the current tab to tab 1 before the panels swap.
            HonyarMs4TimerEditActivity.moveArrow(activity, activity.editType, 1);
            activity.timerTaskLayout.setVisibility(View.GONE);
            activity.periodTaskLayout.setVisibility(View.VISIBLE);
            // The timer hour picker and timer picker belong to the timer panel, so they are hidden
            // with it.
            activity.selectTimerHourLayout.setVisibility(View.GONE);
            activity.selectTimerLayout.setVisibility(View.GONE);
        }
    }
}
