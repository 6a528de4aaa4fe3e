/*
 * Graph point-click handler that shows the month record at the tapped point's index; the line
 * index is only logged and the label is unused.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.util.Log;


final class SpEnergyMonthPointClickListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {

    SpEnergyMonthPointClickListener(SpEnergyMonthFragment fragment) {
        this.fragment = fragment;
    }

    final SpEnergyMonthFragment fragment;

    @Override
    public final void onClick(int lineIndex, int pointIndex, String label) {
        Log.e("point", lineIndex+" : "+pointIndex);
        // pointIndex indexes elecInfos directly, so point 0 shows elecInfos[0].
        SpEnergyMonthFragment.showElecInfo(
                this.fragment, 
                this.fragment.elecInfos[pointIndex]);
    }

}
