package com.norvidor.rmt.activity;

import android.util.Log;


import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

/**
 * Opens the energy detail for a point clicked on the week graph.
 */
final class WeekGraphPointListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {
    WeekGraphPointListener(SpMiniPlusEnergyWeekActivity spminiplusenergyweekactivity) {
        activity = spminiplusenergyweekactivity;
    }
    
    @Override
    public final void onClick(int lineIndex, int pointIndex, String value) {
        Log.e("point", (new StringBuilder()).append(lineIndex).append(" : ").append(pointIndex).toString());
        // pointIndex is used directly as an index into energyInfos, so it must be below the list
        // size or get throws.
        SpMiniPlusEnergyWeekActivity.showEnergyInfo(activity,
            activity.energyInfos.get(pointIndex));
    }
    
    final SpMiniPlusEnergyWeekActivity activity;
}
