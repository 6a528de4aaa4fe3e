/*
 * Adds a periodic task to, or removes it from, the timer task fragment's set of periodic tasks
 * marked for deletion. It also updates the row's delete icon and the fragment's delete-all button.
 * allSelected is true only when the marked tasks of both kinds equal all tasks.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PeriodicTaskSelectClick extends DelayedClickListener {
    final SpMiniTimerTaskFragment.PeriodicTaskAdapter adapter;
    final SpMiniTimerTaskFragment.PeriodicTaskAdapter.PeriodicViewHolder holder;
    final BLSP2PeriodicTaskInfo taskInfo;

    PeriodicTaskSelectClick(final SpMiniTimerTaskFragment.PeriodicTaskAdapter adapter, final BLSP2PeriodicTaskInfo taskInfo, final SpMiniTimerTaskFragment.PeriodicTaskAdapter.PeriodicViewHolder holder) {
        this.adapter = adapter;
        this.taskInfo = taskInfo;
        this.holder = holder;
    }

    @Override
    public final void doOnClick(final View view) {
        // contains and remove match by the task's equals.
        if (adapter.fragment.pendingPeriodicTasks.contains(taskInfo)) {
            adapter.fragment.pendingPeriodicTasks.remove(taskInfo);
            holder.deleteButton.setImageResource(R.drawable.deye_long_running);
            // Unmarking any task clears the select-all state.
            adapter.fragment.allSelected = false;
            adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
        } else {
            adapter.fragment.pendingPeriodicTasks.add(taskInfo);
            holder.deleteButton.setImageResource(R.drawable.deye_long_running_selected);
            // One-off and periodic counts are summed on both sides. With 1 one-off and 2 periodic
            // tasks, marking the third gives 3 == 3, so the delete-all button shows as selected.
            if (adapter.fragment.pendingTimerTasks.size() + adapter.fragment.pendingPeriodicTasks.size() != adapter.fragment.timerTasks.size() + adapter.fragment.periodicTasks.size()) {
                adapter.fragment.allSelected = false;
                adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            } else {
                adapter.fragment.allSelected = true;
                adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
            }
        }
    }
}
