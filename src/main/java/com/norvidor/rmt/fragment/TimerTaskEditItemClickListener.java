/*
 * Row-click handler that opens Sp2TimeEditActivity for the tapped row by calling the fragment's
 * startTimeEditActivity with its position and false; the add menu calls it with 0 and true.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.activity.Sp2TimeEditActivity;

final class TimerTaskEditItemClickListener implements AdapterView.OnItemClickListener {
    final SpMiniTimerTaskFragment fragment;

    TimerTaskEditItemClickListener(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.startTimeEditActivity(position, false, Sp2TimeEditActivity.class);
    }
}
