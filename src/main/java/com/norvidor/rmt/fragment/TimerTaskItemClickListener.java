/*
 * Row-click handler that calls the fragment's startDelayTimeEditActivity with the tapped position
 * and false, which opens the delay-time edit for that row.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class TimerTaskItemClickListener implements AdapterView.OnItemClickListener {
    final SpMiniTimerTaskFragment fragment;

    TimerTaskItemClickListener(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.startDelayTimeEditActivity(position, false);
    }
}
