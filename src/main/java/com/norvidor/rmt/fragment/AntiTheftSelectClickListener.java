/*
 * Adds one anti-theft task to the fragment's delete selection on a click, or removes it if it is
 * already selected, and swaps the row's icon to match. It also recomputes the fragment-wide
 * select-all state. To do that it reads all four selected lists and all four task lists on the
 * fragment, and it writes allSelected and the deleteAllButton icon. The timer, cycle and periodic
 * select listeners write the same two fields by the same rule, so these fields hold whichever
 * result the most recent click produced.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.AntiTheftViewHolder;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.AntiTheftViewHolder.AntiTheftItemHolder;
import com.norvidor.rmt.view.DelayedClickListener;

final class AntiTheftSelectClickListener extends DelayedClickListener {
    final AntiTheftViewHolder adapter;
    final AntiTheftItemHolder holder;
    /**
     * The task object itself is kept, not a row index, so the selection tracks the object even if
     * rows move.
     */
    final AntiTheftTimeInfo task;

    AntiTheftSelectClickListener(AntiTheftViewHolder antiTheftViewHolder, AntiTheftTimeInfo antiTheftTimeInfo, AntiTheftItemHolder antiTheftItemHolder) {
        this.adapter = antiTheftViewHolder;
        this.task = antiTheftTimeInfo;
        this.holder = antiTheftItemHolder;
    }

    @Override
    public void doOnClick(View v) {
        // contains and remove go by the list's equality test on AntiTheftTimeInfo. Unselecting
        // always clears select-all, because at least one task is now unselected.
        if (this.adapter.fragment.selectedAntiTheftTasks.contains(this.task)) {
            this.adapter.fragment.selectedAntiTheftTasks.remove(this.task);
            this.holder.deleteButton.setImageResource(R.drawable.deye_long_running);
            this.adapter.fragment.allSelected = false;
            this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        this.adapter.fragment.selectedAntiTheftTasks.add(this.task);
        this.holder.deleteButton.setImageResource(R.drawable.deye_long_running_selected);
        // the select-all mark is set only when every task of every list is selected
        if (this.adapter.fragment.selectedTimerTasks.size() + this.adapter.fragment.selectedCycleTasks.size() + this.adapter.fragment.selectedPeriodicTasks.size() + this.adapter.fragment.selectedAntiTheftTasks.size() != this.adapter.fragment.timerTasks.size() + this.adapter.fragment.cycleTasks.size() + this.adapter.fragment.periodicTasks.size() + this.adapter.fragment.antiTheftTasks.size()) {
            this.adapter.fragment.allSelected = false;
            this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        // Example: with 2 timer, 1 cycle, 0 periodic and 3 anti-theft tasks, the totals are 6.
        // Selecting the sixth task makes the selected sum 6 as well, so this line is reached and
        // the mark is set.
        this.adapter.fragment.allSelected = true;
        this.adapter.fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
    }
}
