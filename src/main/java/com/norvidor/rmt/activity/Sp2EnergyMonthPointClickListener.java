/*
 * When a point on the month graph is tapped, this logs its series and value index and shows the
 * energy info at that value index. The graph's point order must therefore match the order of
 * energyInfos.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.util.Log;


final class Sp2EnergyMonthPointClickListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {
	
	final Sp2EnergyMonthActivity	activity;

	Sp2EnergyMonthPointClickListener(Sp2EnergyMonthActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(int seriesIndex, int valueIndex, String value) {

		Log.e("point", seriesIndex + " : " + valueIndex);

		activity.showEnergyInfo(activity.energyInfos
				.get(valueIndex));
	}
	
}
