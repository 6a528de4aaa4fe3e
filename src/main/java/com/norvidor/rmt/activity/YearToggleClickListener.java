/*
 * Switches the year screen between the graph and the auto-save bar, then calls showYearEnergy. The
 * graph is cleared before it is hidden, and it is not refilled by this listener when shown again.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class YearToggleClickListener extends DelayedClickListener {
    final Sp2EnergyYearActivity activity;

    YearToggleClickListener(Sp2EnergyYearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // isCreated also works as the graph-visible flag; the graph and scaleView show and hide
        // together, always opposite the auto-save bar.
        if (activity.isCreated) {
            activity.energyGraph.clearGraph();
            activity.isCreated = false;
            activity.energyGraph.setVisibility(View.GONE);
            activity.scaleView.setVisibility(View.GONE);
            activity.autoSaveBar.setVisibility(View.VISIBLE);
        } else {
            activity.isCreated = true;
            activity.energyGraph.setVisibility(View.VISIBLE);
            activity.scaleView.setVisibility(View.VISIBLE);
            activity.autoSaveBar.setVisibility(View.GONE);
        }
        // showYearEnergy runs after either branch, so it sees isCreated already flipped to its new
        // value.
        Sp2EnergyYearActivity.showYearEnergy(activity);
    }
}
