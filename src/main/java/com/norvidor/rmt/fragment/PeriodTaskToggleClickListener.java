/*
 * Click handler on a periodic-task row that flips the task's enable flag and saves the list
 * through savePeriodTasks.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

final class PeriodTaskToggleClickListener extends DelayedClickListener {
    final SpMiniPeriodTaskFragment.PeriodTaskAdapter holder;
    final int position;

    PeriodTaskToggleClickListener(SpMiniPeriodTaskFragment.PeriodTaskAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    final public void doOnClick(View view) {
        ArrayList list = new ArrayList<>();
        list.addAll(this.holder.tasks);
        // Only 0 counts as disabled: 0 becomes 1, and 1 or any other value becomes 0. The save
        // runs every time, unlike the delay-task switch, which skips a task that is already off.
        if (((BLSP2PeriodicTaskInfo) list.get(this.position)).enable == 0) {
            ((BLSP2PeriodicTaskInfo) list.get(this.position)).enable = 1;
        } else {
            ((BLSP2PeriodicTaskInfo) list.get(this.position)).enable = 0;
        }
        SpMiniPeriodTaskFragment.savePeriodTasks(this.holder.fragment, list);
    }
}
