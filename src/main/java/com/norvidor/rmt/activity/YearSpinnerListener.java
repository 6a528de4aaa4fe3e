/*
 * Turns the chosen spinner position into a year and schedules the activity's runnable to load it
 * one second later.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class YearSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Sp2EnergyYearActivity activity;

    YearSpinnerListener(Sp2EnergyYearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0 , View arg1 , int position , long arg3) {
        // spinner positions start at the year 2013
        activity.currentIndex = position + 2013;
        // Cancelling the pending run first means fast changes cause a single load. Position 3
        // gives 2016, and only the last pick made within a second is queried.
        activity.handler.removeCallbacks(activity.runnable);
        activity.handler.postDelayed(activity.runnable , 1000);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
