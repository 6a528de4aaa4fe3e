/*
 * Point-click listener for today's energy graph. Its onClick body is empty, so a click on a point
 * has no effect here.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

final class TodayGraphPointListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {
    final SpMiniPlusEnergyTodayActivity activity;
    
    TodayGraphPointListener(SpMiniPlusEnergyTodayActivity spminiplusenergytodayactivity) {
        activity = spminiplusenergytodayactivity;
    }
    
    @Override
    public final void onClick(int lineIndex, int pointIndex, String value) {
    }
}
