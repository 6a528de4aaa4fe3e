/*
 * Switches the week screen between the energy graph and the auto-save bar, using initialLoad as
 * the graph-visible flag. Either way, it then redraws through refreshWeekViews.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WeekToggleClickListener extends DelayedClickListener {
    final Sp2EnergyWeekActivity activity;

    WeekToggleClickListener(Sp2EnergyWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        if (activity.initialLoad) {
            // The graph is cleared only when it is hidden. When shown again, it is redrawn by the
            // refreshWeekViews call below.
            activity.energyGraph.clearGraph();
            activity.initialLoad = false;
            activity.energyGraph.setVisibility(View.GONE);
            activity.autoSaveBar.setVisibility(View.VISIBLE);
        } else {
            activity.initialLoad = true;
            activity.energyGraph.setVisibility(View.VISIBLE);
            activity.autoSaveBar.setVisibility(View.GONE);
        }
        Sp2EnergyWeekActivity.refreshWeekViews(activity);
    }
}
