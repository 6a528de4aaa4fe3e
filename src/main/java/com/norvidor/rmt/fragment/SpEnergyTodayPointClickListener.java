/*
 * Graph point-click handler that shows the hourly power for the tapped point, with its label, in
 * the fragment's time text.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.view.View;

import com.norvidor.neutralapp.R;

final class SpEnergyTodayPointClickListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {

	final SpEnergyTodayFragment fragment;

	SpEnergyTodayPointClickListener(SpEnergyTodayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(int lineIndex, int pointIndex, String label) {
		this.fragment.timePowerText.setVisibility(View.VISIBLE);
		// powerList is read from the end: with 24 entries, point 0 maps to index 23 and point 23
		// maps to index 0.
		this.fragment.timePowerText.setText(this.fragment.getString(
        		R.string.format_hour_power, 
        		label, 
        		this.fragment.powerList.get(this.fragment.powerList.size()-pointIndex-1)));
	}

}
