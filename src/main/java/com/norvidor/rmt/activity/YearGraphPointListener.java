package com.norvidor.rmt.activity;


import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

/**
 * Opens the energy detail for a point clicked on the year graph. pointIndex must be below the size
 * of energyInfoList.
 */
final class YearGraphPointListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {
    final SpMiniPlusEnergyYearActivity activity;
    
    YearGraphPointListener(SpMiniPlusEnergyYearActivity spminiplusenergyyearactivity) {
        activity = spminiplusenergyyearactivity;
    }
    
    @Override
    public final void onClick(int lineIndex, int pointIndex, String value) {
        activity.showEnergyInfo(
            activity.energyInfoList.get(pointIndex));
    }
}
