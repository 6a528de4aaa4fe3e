/*
 * When clicked, shows the week selection panel of the timer edit screen and hides the timer hour
 * and period pickers. The timer picker and the task panels are left as they are.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class ShowPanelClickListener2 extends DelayedClickListener {
    final HonyarMs4TimerEditActivity activity;

    ShowPanelClickListener2(HonyarMs4TimerEditActivity honyarms4timereditactivity) {
        activity = honyarms4timereditactivity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.selectWeekLayout.setVisibility(View.VISIBLE);
        activity.selectTimerHourLayout.setVisibility(View.GONE);
        activity.selectPeriodLayout.setVisibility(View.GONE);
    }
}
