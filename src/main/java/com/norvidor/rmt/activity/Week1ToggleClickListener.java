/*
 * Toggles Sunday, which is slot 0 of weekDays, and refreshes the week summary text. The save
 * listener later copies weekDays into periodInfo.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class Week1ToggleClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Only 0 counts as unchecked, so any other value flips to 0. The summary is rebuilt from
        // the whole array after each click.
        if (activity.weekDays[0] == 0) {
            activity.weekSunButton.setImageResource(R.drawable.honyar_ms4_week_checked);
            activity.weekDays[0] = 1;
        } else {
            activity.weekSunButton.setImageResource(R.drawable.honyar_ms4_week_unchecked);
            activity.weekDays[0] = 0;
        }
        activity.periodWeeksText.setText(activity.formatWeekDays(activity.weekDays));
    }

    Week1ToggleClickListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
