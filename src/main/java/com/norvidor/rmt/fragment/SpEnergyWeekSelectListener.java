/*
 * Spinner handler that chooses a week, then either shows cached records at once or schedules a
 * load when that week is not cached.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class SpEnergyWeekSelectListener implements AdapterView.OnItemSelectedListener {

    SpEnergyWeekSelectListener(SpEnergyWeekFragment fragment) {
        this.fragment = fragment;
    }

    final SpEnergyWeekFragment fragment;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // Positions start at 0, so the first entry selects week 1.
        this.fragment.currentWeek = position + 1;
        if (this.fragment.cache.get(this.fragment.currentWeek) != null) {
            // get data from cache
            this.fragment.elecInfos = this.fragment.cache.get(this.fragment.currentWeek);
            this.fragment.showEnergyGraph();
        } else {
            // Removing the pending runnable first collapses rapid selections into one load, which
            // runs one second after the latest choice.
            this.fragment.handler.removeCallbacks(this.fragment.refreshRunnable);
            this.fragment.handler.postDelayed(this.fragment.refreshRunnable, 1000);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

}
