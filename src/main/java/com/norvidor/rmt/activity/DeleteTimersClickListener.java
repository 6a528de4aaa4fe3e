/*
 * Handles the delete button while the timer list is in delete mode. With nothing selected, it
 * leaves delete mode and restores the normal list. Otherwise it runs the activity's
 * DeleteTimerTask on the selection.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norvidor.rmt.view.DelayedClickListener;

final class DeleteTimersClickListener extends DelayedClickListener {
    final RmTimerListActivity activity;

    DeleteTimersClickListener(RmTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        // nothing selected: just leave the delete mode
        if (activity.selectedTasks.isEmpty()) {
            activity.deleteMode = false;
            activity.allSelected = false;
            activity.timerAdapter.notifyDataSetChanged();
            // The sleep layout comes back only if the last state query set showSleepLayout.
            if (activity.showSleepLayout) {
                activity.sleepLayout.setVisibility(View.VISIBLE);
            }
            activity.deleteButton.setVisibility(View.GONE);
            activity.deleteAllButton.setVisibility(View.GONE);
            // Pulling from the top refreshes the list again once delete mode ends.
            activity.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.new DeleteTimerTask().execute();
        }
    }
}
