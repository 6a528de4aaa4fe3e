/*
 * Adds a one-off timer task to, or removes it from, the timer task fragment's set of tasks marked
 * for deletion. It also updates the row's delete icon and the fragment's delete-all button.
 * allSelected stays true only while the marked one-off and periodic tasks together equal the count
 * of all tasks.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class OnceTaskSelectClick extends DelayedClickListener {
    final SpMiniTimerTaskFragment.TimerTaskAdapter adapter;
    final SpMiniTimerTaskFragment.TimerTaskAdapter.TimerViewHolder holder;
    final BLSP2TimerTaskInfo taskInfo;

    OnceTaskSelectClick(final SpMiniTimerTaskFragment.TimerTaskAdapter adapter, final BLSP2TimerTaskInfo taskInfo, final SpMiniTimerTaskFragment.TimerTaskAdapter.TimerViewHolder holder) {
        this.adapter = adapter;
        this.taskInfo = taskInfo;
        this.holder = holder;
    }

    @Override
    public final void doOnClick(final View view) {
        // contains and remove match by the task's equals.
        if (adapter.fragment.pendingTimerTasks.contains(taskInfo)) {
            adapter.fragment.pendingTimerTasks.remove(taskInfo);
            holder.deleteButton.setImageResource(R.drawable.deye_long_running);
            // Unmarking any single task means the whole set is no longer selected.
            adapter.fragment.allSelected = false;
            adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
        } else {
            adapter.fragment.pendingTimerTasks.add(taskInfo);
            holder.deleteButton.setImageResource(R.drawable.deye_long_running_selected);
            // Counts from both kinds of task are compared. With 2 one-off and 3 periodic tasks,
            // marking the fifth gives 5 == 5, which sets allSelected and the selected icon.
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
