/*
 * Selects or unselects one periodic task when its row's delete mark is tapped in edit mode. The
 * selection lives in the activity's periodicTaskList, which the timer rows, the select-all button
 * and DeleteTasksClickListener also read. After each tap, the row image and the select-all icon
 * are set to match the new state.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PeriodicTaskCheckListener extends DelayedClickListener {
    final Sp2TimerListActivity.PeriodicTaskAdapter adapter;
    final BLSP2PeriodicTaskInfo task;
    final Sp2TimerListActivity.PeriodicTaskAdapter.PeriodicItemHolder viewHolder;

    PeriodicTaskCheckListener(Sp2TimerListActivity.PeriodicTaskAdapter periodicTaskAdapter, BLSP2PeriodicTaskInfo bLSP2PeriodicTaskInfo, Sp2TimerListActivity.PeriodicTaskAdapter.PeriodicItemHolder periodicItemHolder) {
        this.adapter = periodicTaskAdapter;
        this.task = bLSP2PeriodicTaskInfo;
        this.viewHolder = periodicItemHolder;
    }

    @Override
    public final void doOnClick(View v) {
        // Unselecting always turns select-all off, since at least one task is now unselected.
        if (this.adapter.activity.periodicTaskList.contains(this.task)) {
            this.adapter.activity.periodicTaskList.remove(this.task);
            this.viewHolder.deleteImage.setImageResource(R.drawable.deye_long_running);
            this.adapter.activity.selectAllMode = false;
            this.adapter.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        this.adapter.activity.periodicTaskList.add(this.task);
        this.viewHolder.deleteImage.setImageResource(R.drawable.deye_long_running_selected);
        // Select-all is judged by counts: selected periodic plus timer tasks against shown
        // periodic plus timer tasks. For example, 2+1 selected of 2+1 shown turns it on, and 2+0
        // of 2+1 leaves it off. This works only while the selections hold no duplicates.
        if ((this.adapter.activity.periodicTaskList.size() + this.adapter.activity.timerTaskList.size()) != this.adapter.activity.periodicTasks.size() + this.adapter.activity.timerTasks.size()) {
            this.adapter.activity.selectAllMode = false;
            this.adapter.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
            return;
        }
        this.adapter.activity.selectAllMode = true;
        this.adapter.activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
    }
}
