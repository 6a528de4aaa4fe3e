/*
 * Switches the month screen between the graph and the auto-save bar using the activity's ready
 * flag, then redraws the month view.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class Sp2EnergyMonthToggleClickListener extends DelayedClickListener {
	
	final Sp2EnergyMonthActivity	activity;

	Sp2EnergyMonthToggleClickListener(Sp2EnergyMonthActivity activity) {

		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {

		// ready true means the graph is showing. Leaving it clears the graph, hides it and the
		// scale, and shows the auto-save bar; the other branch brings back the graph and scale.
		if (activity.ready) {
			activity.energyGraph.clearGraph();
			activity.ready = false;
			activity.energyGraph.setVisibility(View.GONE);
			activity.scaleView.setVisibility(View.GONE);
			activity.autoSaveBar.setVisibility(View.VISIBLE);

		}
		else {
			activity.ready = true;
			activity.energyGraph.setVisibility(View.VISIBLE);
			activity.autoSaveBar.setVisibility(View.GONE);
			activity.scaleView.setVisibility(View.VISIBLE);
		}

		activity.updateMonthView();
	}
	
}
