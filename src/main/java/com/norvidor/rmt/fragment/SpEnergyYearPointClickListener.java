/*
 * Graph point-click handler that shows the year record stored at the tapped point's index in
 * elecInfos; the line index is only logged.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.util.Log;


final class SpEnergyYearPointClickListener implements SpminiPlusEnergyLineGraph.OnPointClickedListener {

    SpEnergyYearPointClickListener(SpEnergyYearFragment fragment) {
        this.fragment = fragment;
    }

    final SpEnergyYearFragment fragment;

    @Override
    public final void onClick(int lineIndex, int pointIndex, String label) {
        Log.e("point", lineIndex+" : "+pointIndex);
        this.fragment.showElecInfo(
                this.fragment.elecInfos[pointIndex]);
    }

}
