/*
 * Row-click handler of the delay-task list that opens the edit screen for the tapped row by
 * calling startEditActivity with its position and false.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class DelayTaskItemClickListener implements AdapterView.OnItemClickListener {
    final SpMiniDelayTaskFragment fragment;

    DelayTaskItemClickListener(SpMiniDelayTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpMiniDelayTaskFragment.startEditActivity(this.fragment, position, false);
    }
}
