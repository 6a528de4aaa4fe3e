/*
 * Shows one day's energy for a tapped graph point, using the point's y value as the index into
 * energyInfos. The x value is only logged.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.util.Log;


final class WeekGraphClickListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {
    final Sp2EnergyWeekActivity activity;

    WeekGraphClickListener(Sp2EnergyWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int x , int y , String label) {
        Log.e("point" , x + " : " + y);
        Sp2EnergyWeekActivity.showDayEnergy(activity , activity.energyInfos.get(y));
    }
}
