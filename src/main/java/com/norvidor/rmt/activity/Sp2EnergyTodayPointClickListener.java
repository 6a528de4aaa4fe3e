/*
 * Shows the hour power text for a tapped point on today's graph, using the point's label value and
 * a power value read from the end of powerValues.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.view.View;

import com.norvidor.neutralapp.R;

final class Sp2EnergyTodayPointClickListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {
	
	final Sp2EnergyTodayActivity	activity;

	Sp2EnergyTodayPointClickListener(Sp2EnergyTodayActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(int seriesIndex, int valueIndex, String value) {

		activity.timePowerView.setVisibility(View.VISIBLE);
		// Values are read in reverse: with 24 values, index 0 reads element 23 and index 23 reads
		// element 0.
		activity.timePowerView.setText(activity.getString(R.string.format_hour_power, value,
				activity.powerValues.get(activity.powerValues.size()
						- valueIndex - 1)));
	}
	
}
