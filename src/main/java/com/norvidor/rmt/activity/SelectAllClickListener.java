/*
 * Toggles select-all while the timer list is in delete mode. It either clears selectedTasks or
 * adds every visible task, flips allSelected, swaps the drawable on the delete-all button and
 * redraws the list.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SelectAllClickListener extends DelayedClickListener {
    final RmTimerListActivity activity;

    SelectAllClickListener(RmTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        if (activity.allSelected) {
            activity.allSelected = false;
            activity.selectedTasks.clear();
            // The drawable goes in the right-hand slot (third argument); zeros leave the other
            // slots empty.
            activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
        } else {
            activity.allSelected = true;
            activity.selectedTasks.addAll(activity.timerTasks);
            activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
        }
        activity.timerAdapter.notifyDataSetChanged();
    }
}
