/*
 * Shows the energy info for a tapped graph point, using the point's y value as the index into
 * energyInfos. x and label are ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;


final class YearGraphClickListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {
    final Sp2EnergyYearActivity activity;

    YearGraphClickListener(Sp2EnergyYearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int x , int y , String label) {
        Sp2EnergyYearActivity.showEnergyInfo(activity , activity.energyInfos.get(y));
    }
}
