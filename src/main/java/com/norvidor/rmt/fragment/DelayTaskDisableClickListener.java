/*
 * Click handler on a delay-task row that switches the task off: if its on or off action is
 * enabled, both flags are cleared and the list is saved through saveTimerTasks.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

final class DelayTaskDisableClickListener extends DelayedClickListener {
    final SpMiniDelayTaskFragment.TaskAdapter holder;
    final int position;

    DelayTaskDisableClickListener(SpMiniDelayTaskFragment.TaskAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    final public void doOnClick(View view) {
        ArrayList list = new ArrayList<>();
        list.addAll(this.holder.tasks);
        // A task with both flags already at 0 is left alone, and nothing is sent for it.
        if (((BLSP2TimerTaskInfo) list.get(position)).onEnable == 1 || ((BLSP2TimerTaskInfo) list.get(position)).offEnable == 1) {
            ((BLSP2TimerTaskInfo) list.get(position)).onEnable = 0;
            ((BLSP2TimerTaskInfo) list.get(position)).offEnable = 0;
            SpMiniDelayTaskFragment.saveTimerTasks(this.holder.fragment, list);
        }
    }
}
