/*
 * Select-all toggle in the timer-task selection mode. It fills or empties the pending delete
 * selections from the fragment's task lists, swaps the button icon and redraws.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class TimerTaskSelectAllClickListener extends DelayedClickListener {
    final SpMiniTimerTaskFragment fragment;

    TimerTaskSelectAllClickListener(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void doOnClick(View view) {
        // When everything was already selected, both selections are emptied, so a second press
        // undoes the first; the icon shows which state is active.
        if (this.fragment.allSelected) {
            this.fragment.allSelected = false;
            this.fragment.pendingTimerTasks.clear();
            this.fragment.pendingPeriodicTasks.clear();
            this.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
        } else {
            this.fragment.allSelected = true;
            this.fragment.pendingTimerTasks.addAll(this.fragment.timerTasks);
            this.fragment.pendingPeriodicTasks.addAll(this.fragment.periodicTasks);
            this.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
        }
        this.fragment.updateViews();
    }
}
