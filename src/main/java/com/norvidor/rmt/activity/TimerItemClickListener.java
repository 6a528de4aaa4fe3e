/*
 * Toggles one timer row while in delete mode. A selected task is removed from selectedTasks and an
 * unselected one is added. The row's check image and the delete-all drawable are updated to match.
 * allSelected is recomputed so the delete-all toggle shows whether every visible task is now
 * chosen.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLRM2TimerTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class TimerItemClickListener extends DelayedClickListener {
    final RmTimerListActivity.TimerAdapter parent;
    final int index;
    final RmTimerListActivity.TimerAdapter.ViewHolder holder;

    TimerItemClickListener(RmTimerListActivity.TimerAdapter parent, int index, RmTimerListActivity.TimerAdapter.ViewHolder holder) {
        this.parent = parent;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void doOnClick(View view) {
        if (parent.activity.selectedTasks.contains(parent.getTask(index))) {
            parent.activity.selectedTasks.remove(parent.getTask(index));
            holder.deleteView.setImageResource(R.drawable.deye_long_running);
            // Removing any task means not all tasks are selected, so allSelected is cleared
            // without a scan.
            parent.activity.allSelected = false;
            parent.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
        } else {
            parent.activity.selectedTasks.add(parent.getTask(index));
            // allSelected starts true and is cleared by any visible task missing from the
            // selection. For example, with 3 tasks and 2 already selected, adding the third leaves
            // it true and shows the selected drawable.
            parent.activity.allSelected = true;
            for (BLRM2TimerTaskInfo task : parent.activity.timerTasks) {
                if (!parent.activity.selectedTasks.contains(task)) {
                    parent.activity.allSelected = false;
                }
            }
            if (parent.activity.allSelected) {
                parent.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
            } else {
                parent.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            }
            holder.deleteView.setImageResource(R.drawable.deye_long_running_selected);
        }
    }
}
