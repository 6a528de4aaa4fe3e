/*
 * Turns a week spinner selection into a 1-based week number, where position 0 means week 1, and
 * schedules activity.refreshRunnable to run one second later.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class WeekSpinnerListener2 implements android.widget.AdapterView.OnItemSelectedListener {
    WeekSpinnerListener2(SpMiniPlusEnergyWeekActivity spminiplusenergyweekactivity) {
        activity = spminiplusenergyweekactivity;
    }
    
    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int position, long l) {
        activity.currentWeek = position + 1;
        // Removing the pending run first means quick successive selections trigger a single query,
        // for the week picked last.
        activity.handler.removeCallbacks(activity.refreshRunnable);
        activity.handler.postDelayed(activity.refreshRunnable, 1000L);
    }
    
    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
    
    final SpMiniPlusEnergyWeekActivity activity;
}
