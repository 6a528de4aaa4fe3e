/*
 * Spinner handler that chooses a year, then either shows cached records at once or schedules a
 * delayed load when that year is not cached.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class SpEnergyYearSelectListener implements AdapterView.OnItemSelectedListener {

    SpEnergyYearSelectListener(SpEnergyYearFragment fragment) {
        this.fragment = fragment;
    }

    final SpEnergyYearFragment fragment;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // the first entry is the year before currentYear
        this.fragment.selectedYear = this.fragment.currentYear + position - 1;
        // Each later position adds one year, so position 1 selects currentYear and position 2
        // selects the year after it.
        if (this.fragment.cache.get(this.fragment.selectedYear) != null) {
            this.fragment.elecInfos = this.fragment.cache.get(this.fragment.selectedYear);
            this.fragment.showEnergyGraph();
        } else {
            // Cancelling the queued runnable first means only the last of several quick selections
            // starts a load, after one second.
            this.fragment.handler.removeCallbacks(this.fragment.refreshRunnable);
            this.fragment.handler.postDelayed(this.fragment.refreshRunnable, 1000);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

}
