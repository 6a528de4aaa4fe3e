/*
 * Adds one cycle timer to the fragment's delete selection on a click, or removes it if it is
 * already selected, and sets the row's delete icon to match. After each change it compares the
 * total of the four selected lists with the total of the four task lists on the fragment. It then
 * sets allSelected and the deleteAllButton icon from that comparison. The anti-theft, periodic and
 * timer select listeners share this state and apply the same rule.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.CycleTimerAdapter;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.CycleTimerAdapter.CycleItemHolder;
import com.norvidor.rmt.view.DelayedClickListener;

final class CycleTimerSelectClickListener extends DelayedClickListener {
    final CycleTimerAdapter adapter;
    final CycleItemHolder holder;
    /**
     * The timer object is kept, not a row index, so selection follows the object.
     */
    final SpminiCycleTimer timer;

    CycleTimerSelectClickListener(CycleTimerAdapter cycleTimerAdapter, SpminiCycleTimer spminiCycleTimer, CycleItemHolder cycleItemHolder) {
        this.adapter = cycleTimerAdapter;
        this.timer = spminiCycleTimer;
        this.holder = cycleItemHolder;
    }

    @Override
    public void doOnClick(View v) {
        // Removing a timer always clears select-all, because one task is now unselected.
        if (this.adapter.fragment.selectedCycleTasks.contains(this.timer)) {
            this.adapter.fragment.selectedCycleTasks.remove(this.timer);
            this.holder.deleteButton.setImageResource(R.drawable.deye_long_running);
            this.adapter.fragment.allSelected = false;
            this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        this.adapter.fragment.selectedCycleTasks.add(this.timer);
        this.holder.deleteButton.setImageResource(R.drawable.deye_long_running_selected);
        // the select-all mark is set only when every task of every list is selected
        if (this.adapter.fragment.selectedTimerTasks.size() + this.adapter.fragment.selectedCycleTasks.size() + this.adapter.fragment.selectedPeriodicTasks.size() + this.adapter.fragment.selectedAntiTheftTasks.size() != this.adapter.fragment.timerTasks.size() + this.adapter.fragment.cycleTasks.size() + this.adapter.fragment.periodicTasks.size() + this.adapter.fragment.antiTheftTasks.size()) {
            this.adapter.fragment.allSelected = false;
            this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        // Example: with 1 timer, 2 cycle, 1 periodic and 0 anti-theft tasks, the totals are 4.
        // Selecting the last unselected cycle timer makes the selected sum 4, so the mark is set.
        this.adapter.fragment.allSelected = true;
        this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
    }
}
