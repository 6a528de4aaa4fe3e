/*
 * Toggles Tuesday, which is slot 2 of weekDays, and refreshes the week summary text. The save
 * listener later copies weekDays into periodInfo.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class Week3ToggleClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Only 0 counts as unchecked, so any nonzero value flips to 0. The summary text reflects
        // the whole array after the change.
        if (activity.weekDays[2] == 0) {
            activity.weekTueButton.setImageResource(R.drawable.honyar_ms4_week_checked);
            activity.weekDays[2] = 1;
        } else {
            activity.weekTueButton.setImageResource(R.drawable.honyar_ms4_week_unchecked);
            activity.weekDays[2] = 0;
        }
        activity.periodWeeksText.setText(activity.formatWeekDays(activity.weekDays));
    }

    Week3ToggleClickListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
