/*
 * Spinner handler that picks a month count, then either shows cached data at once or schedules a
 * delayed load when nothing is cached.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class SpEnergyMonthSelectListener implements AdapterView.OnItemSelectedListener {

    SpEnergyMonthSelectListener(SpEnergyMonthFragment fragment) {
        this.fragment = fragment;
    }

    final SpEnergyMonthFragment fragment;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // Spinner positions are zero-based, so position 0 selects a count of 1 and position 5 a
        // count of 6.
        this.fragment.monthCount = position + 1;
        if (this.fragment.cachedElecInfos.get(this.fragment.monthCount) != null) {
            this.fragment.elecInfos = this.fragment.cachedElecInfos.get(this.fragment.monthCount);
            SpEnergyMonthFragment.showMonthData(this.fragment);
        } else {
            // Removing the pending task first means quick successive selections trigger a single
            // load, one second after the last one.
            this.fragment.handler.removeCallbacks(this.fragment.refreshTask);
            this.fragment.handler.postDelayed(this.fragment.refreshTask, 1000);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

}
