/*
 * Opens the periodic-time edit activity for the tapped row. It chooses the mode value passed to
 * the fragment's startTaskEditActivity helper from that task's mask.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;


import com.norvidor.rmt.activity.SpMiniV2PeroidTimeEditActivity;

final class PeriodicTaskEditClickListener implements OnItemClickListener {
    final SpMiniV2TimerTaskFragment fragment;

    PeriodicTaskEditClickListener(SpMiniV2TimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the task's mask decides the mode the editor opens in
        if (this.fragment.periodicTasks.get(position).mask == 1) {
            // A mask of 1 gives mode 3, and any other mask, for example 2, gives mode 1. The
            // position indexes the fragment's periodicTasks list, so that list must match the rows
            // shown.
            SpMiniV2TimerTaskFragment.startTaskEditActivity(this.fragment, position, 3, false, SpMiniV2PeroidTimeEditActivity.class);
        } else {
            SpMiniV2TimerTaskFragment.startTaskEditActivity(this.fragment, position, 1, false, SpMiniV2PeroidTimeEditActivity.class);
        }
    }
}
