/*
 * Deletes one timer from a row's delete button. It copies the activity's task list, removes the
 * entry that findTaskIndex maps from the row position, and sends the new list to the device.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

final class DeleteTimerButtonListener extends DelayedClickListener {

    DeleteTimerButtonListener(HonyarSlTimerListActivity.TimerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void doOnClick(View view) {
        // Working on a copy leaves allTasks itself untouched here.
        ArrayList tasks = new ArrayList();
        tasks.addAll(holder.activity.allTasks);
        int index = HonyarSlTimerListActivity.findTaskIndex(holder.activity, position);
        if (index >= 0) {
            tasks.remove(index);
        } else {
            AppHelper.showToastRes(holder.activity.context, R.string.honyar_get_timer_fail);
        }
        // When no index was found, the list is still sent, unchanged, after the error toast.
        HonyarSlTimerListActivity.sendPeriodicTasks(holder.activity, tasks);
    }

    final HonyarSlTimerListActivity.TimerAdapter holder;
    final int position;
}
