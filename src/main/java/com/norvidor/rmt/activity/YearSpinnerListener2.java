package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Year spinner handler. A position sets lastQueryIndex to year position + 2013, so position 5
 * gives 2018.
 */
final class YearSpinnerListener2 implements android.widget.AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int position, long l) {
        // The year list starts at 2013
        activity.lastQueryIndex = position + 2013;
        // Removing the pending runnable first means only the last pick within one second queries.
        activity.handler.removeCallbacks(activity.pendingRunnable);
        activity.handler.postDelayed(activity.pendingRunnable, 1000L);
    }
    
    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
    
    YearSpinnerListener2(SpMiniPlusEnergyYearActivity spminiplusenergyyearactivity) {
        activity = spminiplusenergyyearactivity;
    }
    
    final SpMiniPlusEnergyYearActivity activity;
}
