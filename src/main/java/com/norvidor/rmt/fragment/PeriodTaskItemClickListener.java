/*
 * Row-click handler of the periodic-task list that opens the edit screen for the tapped row by
 * calling openPeriodEdit with its position and false.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class PeriodTaskItemClickListener implements AdapterView.OnItemClickListener {
    final SpMiniPeriodTaskFragment fragment;

    PeriodTaskItemClickListener(SpMiniPeriodTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpMiniPeriodTaskFragment.openPeriodEdit(this.fragment, position, false);
    }
}
