/*
 * Adds one periodic task to the fragment's delete selection on a click, or removes it if it is
 * already selected, and updates the row's delete icon. After each change it sums the four selected
 * lists and the four task lists on the fragment. It sets allSelected and the deleteAllButton icon
 * only when the two sums are equal. The timer, cycle and anti-theft select listeners write the
 * same fields by the same rule.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.SpminiPeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.PeriodTaskAdapter;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.PeriodTaskAdapter.PeriodItemHolder;
import com.norvidor.rmt.view.DelayedClickListener;

final class PeriodicTaskSelectClickListener extends DelayedClickListener {
    final PeriodTaskAdapter adapter;
    final PeriodItemHolder holder;
    /**
     * The task object is stored, not a position, so selection follows the object.
     */
    final SpminiPeriodicTaskInfo task;

    PeriodicTaskSelectClickListener(PeriodTaskAdapter periodTaskAdapter, SpminiPeriodicTaskInfo spminiPeriodicTaskInfo, PeriodItemHolder periodItemHolder) {
        this.adapter = periodTaskAdapter;
        this.task = spminiPeriodicTaskInfo;
        this.holder = periodItemHolder;
    }

    @Override
    public void doOnClick(View v) {
        // Unselecting always clears select-all, whatever the other lists hold.
        if (this.adapter.fragment.selectedPeriodicTasks.contains(this.task)) {
            this.adapter.fragment.selectedPeriodicTasks.remove(this.task);
            this.holder.deleteButton.setImageResource(R.drawable.deye_long_running);
            this.adapter.fragment.allSelected = false;
            this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        this.adapter.fragment.selectedPeriodicTasks.add(this.task);
        this.holder.deleteButton.setImageResource(R.drawable.deye_long_running_selected);
        // the select-all mark is set only when every task of every list is selected
        if (this.adapter.fragment.selectedTimerTasks.size() + this.adapter.fragment.selectedCycleTasks.size() + this.adapter.fragment.selectedPeriodicTasks.size() + this.adapter.fragment.selectedAntiTheftTasks.size() != this.adapter.fragment.timerTasks.size() + this.adapter.fragment.cycleTasks.size() + this.adapter.fragment.periodicTasks.size() + this.adapter.fragment.antiTheftTasks.size()) {
            this.adapter.fragment.allSelected = false;
            this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        // Example: with 0 timer, 0 cycle, 3 periodic and 1 anti-theft task, both selected, the
        // totals are 4. Selecting the third periodic task raises the selected sum to 4, so this
        // line sets the mark.
        this.adapter.fragment.allSelected = true;
        this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
    }
}
