/*
 * Turns the chosen spinner position into a week number, with position 0 as week 1. It then
 * schedules the activity's refresh task one second later.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class WeekSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Sp2EnergyWeekActivity activity;

    WeekSpinnerListener(Sp2EnergyWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0 , View arg1 , int position , long arg3) {
        activity.currentWeek = position + 1;
        // Removing any pending run first means rapid selections load only the last week chosen.
        activity.handler.removeCallbacks(activity.refreshTask);
        activity.handler.postDelayed(activity.refreshTask , 1000);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
