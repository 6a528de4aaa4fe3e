/*
 * Toggles Wednesday, which is slot 3 of weekDays, and refreshes the week summary text. The save
 * listener later copies weekDays into periodInfo.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class Week4ToggleClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {
        // A slot holding 0 becomes 1 and any other value becomes 0. The button image follows the
        // new value.
        if (activity.weekDays[3] == 0) {
            activity.weekWedButton.setImageResource(R.drawable.honyar_ms4_week_checked);
            activity.weekDays[3] = 1;
        } else {
            activity.weekWedButton.setImageResource(R.drawable.honyar_ms4_week_unchecked);
            activity.weekDays[3] = 0;
        }
        activity.periodWeeksText.setText(activity.formatWeekDays(activity.weekDays));
    }

    Week4ToggleClickListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
