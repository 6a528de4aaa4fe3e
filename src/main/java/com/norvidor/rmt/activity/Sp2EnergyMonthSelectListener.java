/*
 * Picking a month in the selector stores it on the activity and schedules the activity's refresh
 * runnable to run one second later.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class Sp2EnergyMonthSelectListener implements AdapterView.OnItemSelectedListener {
	
	final Sp2EnergyMonthActivity	activity;

	Sp2EnergyMonthSelectListener(Sp2EnergyMonthActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

		// Selector positions are 0-based, so pos 0 becomes month 1.
		activity.monthCount = pos + 1;

		// The pending post is removed first, so several quick picks trigger only one query, for
		// the last month picked.
		activity.handler
				.removeCallbacks(activity.refreshRunnable);
		activity.handler
				.postDelayed(activity.refreshRunnable, 1000);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	
}
