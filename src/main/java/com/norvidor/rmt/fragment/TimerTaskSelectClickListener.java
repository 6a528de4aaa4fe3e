/*
 * Adds one timer task to the fragment's delete selection on a click, or removes it if it is
 * already selected, and sets the row's icon to match. It then compares the total of the four
 * selected lists with the total of the four task lists and sets allSelected and the
 * deleteAllButton icon. The cycle, periodic and anti-theft select listeners update the same fields
 * by the same rule.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.DelayTaskAdapter;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.DelayTaskAdapter.DelayItemHolder;
import com.norvidor.rmt.view.DelayedClickListener;

final class TimerTaskSelectClickListener extends DelayedClickListener {
    final DelayTaskAdapter adapter;
    final DelayItemHolder holder;
    /**
     * The task object is held, not a row index, so selection follows that object.
     */
    final BLSP2TimerTaskInfo task;

    TimerTaskSelectClickListener(DelayTaskAdapter delayTaskAdapter, BLSP2TimerTaskInfo taskInfo, DelayItemHolder delayItemHolder) {
        this.adapter = delayTaskAdapter;
        this.task = taskInfo;
        this.holder = delayItemHolder;
    }

    @Override
    public void doOnClick(View v) {
        // Removing a task always clears select-all, since at least one task is now unselected.
        if (this.adapter.fragment.selectedTimerTasks.contains(this.task)) {
            this.adapter.fragment.selectedTimerTasks.remove(this.task);
            this.holder.deleteButton.setImageResource(R.drawable.deye_long_running);
            this.adapter.fragment.allSelected = false;
            this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        this.adapter.fragment.selectedTimerTasks.add(this.task);
        this.holder.deleteButton.setImageResource(R.drawable.deye_long_running_selected);
        // the select-all mark is set only when every task of every list is selected
        if (this.adapter.fragment.selectedTimerTasks.size() + this.adapter.fragment.selectedCycleTasks.size() + this.adapter.fragment.selectedPeriodicTasks.size() + this.adapter.fragment.selectedAntiTheftTasks.size() != this.adapter.fragment.timerTasks.size() + this.adapter.fragment.cycleTasks.size() + this.adapter.fragment.periodicTasks.size() + this.adapter.fragment.antiTheftTasks.size()) {
            this.adapter.fragment.allSelected = false;
            this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        // Example: with 2 timer tasks and no other tasks, selecting the second timer makes both
        // sums 2, so the mark is set here.
        this.adapter.fragment.allSelected = true;
        this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
    }
}
