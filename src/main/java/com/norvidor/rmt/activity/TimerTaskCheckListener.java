/*
 * Selects or unselects one timer task when its row's delete mark is tapped in edit mode. The
 * selection lives in the activity's timerTaskList, which the periodic rows, the select-all button
 * and DeleteTasksClickListener also read. After each tap, the row image and the select-all icon
 * are set to match the new state.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class TimerTaskCheckListener extends DelayedClickListener {
    final Sp2TimerListActivity.TimerTaskAdapter adapter;
    final BLSP2TimerTaskInfo task;
    final Sp2TimerListActivity.TimerTaskAdapter.TimerItemHolder viewHolder;

    TimerTaskCheckListener(Sp2TimerListActivity.TimerTaskAdapter timerTaskAdapter, BLSP2TimerTaskInfo bLSP2TimerTaskInfo, Sp2TimerListActivity.TimerTaskAdapter.TimerItemHolder timerItemHolder) {
        this.adapter = timerTaskAdapter;
        this.task = bLSP2TimerTaskInfo;
        this.viewHolder = timerItemHolder;
    }

    @Override
    public final void doOnClick(View v) {
        // Unselecting always turns select-all off, since at least one task is now unselected.
        if (this.adapter.activity.timerTaskList.contains(this.task)) {
            this.adapter.activity.timerTaskList.remove(this.task);
            this.viewHolder.deleteImage.setImageResource(R.drawable.deye_long_running);
            this.adapter.activity.selectAllMode = false;
            this.adapter.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        this.adapter.activity.timerTaskList.add(this.task);
        this.viewHolder.deleteImage.setImageResource(R.drawable.deye_long_running_selected);
        // Select-all is judged by counts: selected timer plus periodic tasks against shown timer
        // plus periodic tasks. For example, 1+2 selected of 1+2 shown turns it on, and 0+2 of 1+2
        // leaves it off. This works only while the selections hold no duplicates.
        if ((this.adapter.activity.timerTaskList.size() + this.adapter.activity.periodicTaskList.size()) != this.adapter.activity.timerTasks.size() + this.adapter.activity.periodicTasks.size()) {
            this.adapter.activity.selectAllMode = false;
            this.adapter.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        this.adapter.activity.selectAllMode = true;
        this.adapter.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
    }
}
