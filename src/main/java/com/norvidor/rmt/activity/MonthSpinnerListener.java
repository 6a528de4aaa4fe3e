/*
 * Turns a month spinner selection into a 1-based month, where position 0 means month 1, and
 * schedules activity.updateRunnable to run one second later.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class MonthSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    final SpMiniPlusEnergyMonthActivity activity;
    
    MonthSpinnerListener(SpMiniPlusEnergyMonthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.monthCount = position + 1;
        // Removing the pending run first means quick successive selections trigger a single query,
        // for the month picked last.
        activity.handler.removeCallbacks(activity.updateRunnable);
        activity.handler.postDelayed(activity.updateRunnable, 1000L);
    }
    
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
