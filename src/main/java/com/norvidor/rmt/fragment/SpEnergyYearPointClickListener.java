package com.norvidor.rmt.fragment;

import android.util.Log;

import com.norvidor.rmt.view.LineGraph;

final class SpEnergyYearPointClickListener implements LineGraph.LineGraphClickListener {

    SpEnergyYearPointClickListener(SpEnergyYearFragment fragment) {
        this.fragment = fragment;
    }

    final SpEnergyYearFragment fragment;

    @Override
    public final void onClick(int lineIndex, int pointIndex, String label) {
        Log.e("point", lineIndex+" : "+pointIndex);
        // pointIndex reads elecInfos directly, so both must share order and length.
        SpEnergyYearFragment.showPoint(
                this.fragment, 
                this.fragment.elecInfos[pointIndex]);
    }

}
