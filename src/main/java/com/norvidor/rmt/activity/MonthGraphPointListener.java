package com.norvidor.rmt.activity;

import android.util.Log;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

/**
 * Opens the energy detail for a point clicked on the month graph.
 */
final class MonthGraphPointListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {
    final SpMiniPlusEnergyMonthActivity activity;
    
    MonthGraphPointListener(SpMiniPlusEnergyMonthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(int lineIndex, int pointIndex, String value) {
        Log.e("point", (new StringBuilder()).append(lineIndex).append(" : ").append(pointIndex).toString());
        // pointIndex is used directly as an index into energyInfos, so it must be below the list
        // size or get throws.
        SpMiniPlusEnergyMonthActivity.showDayEnergy(activity,
            activity.energyInfos.get(pointIndex));
    }
}
