/*
 * Handles the enable switch on one timer-list row. A disabled task gets an enable mask based on
 * the activity's actionType, and the whole list is sent. An enabled task is instead removed from a
 * copy of allTasks, so switching a task off deletes it. In both cases the list goes to
 * saveTaskList, whose reply decides whether local state changes.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

final class HonyarMs3TimerListEnableClick extends DelayedClickListener {
    final HonyarMs3TimerListActivity.TaskAdapter holder;
    final int position;

    HonyarMs3TimerListEnableClick(HonyarMs3TimerListActivity.TaskAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void doOnClick(View v) {
        ArrayList tasks = new ArrayList();
        // The list and its tasks are copied, so holder.tasks keeps its state until the device takes
        // the change.
        try {
            tasks = AppHelper.deepCopyList(holder.tasks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An enable value of 0 means off, and any non-zero mask counts as on.
        if (((BLSP2PeriodicTaskInfo) tasks.get(position)).enable == 0) {
            // Types 0-3 set a single enable bit, types 4 and 5 set all four bits
            if (holder.activity.actionType == 0 || holder.activity.actionType == 1 || holder.activity.actionType == 2 || holder.activity.actionType == 3) {
                ((BLSP2PeriodicTaskInfo) tasks.get(position)).enable = 1 << holder.activity.actionType;
            } else if (holder.activity.actionType == 4 || holder.activity.actionType == 5) {
                ((BLSP2PeriodicTaskInfo) tasks.get(position)).enable = 0xF;
            }
        } else {
            tasks.clear();
            tasks.addAll(holder.activity.allTasks);
            // The row position is mapped through getTaskIndex because the removal works on
            // allTasks, not on holder.tasks.
            int index = HonyarMs3TimerListActivity.getTaskIndex(holder.activity, position);
            if (index >= 0) {
                tasks.remove(index);
            } else {
                // When no index is found, the unchanged copy is still saved.
                AppHelper.showToastRes(holder.activity, R.string.honyar_get_timer_fail);
            }
        }
        HonyarMs3TimerListActivity.saveTaskList(holder.activity, tasks);
    }
}
