/*
 * Handles the delete button in the timer list's edit mode. It removes each selected task from the
 * activity's shown lists and sends what remains to the device. DeleteTasksCallback finishes the
 * screen update once the device answers.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.rmt.udp.TimerSettingSender;
import com.norvidor.rmt.view.DelayedClickListener;

final class DeleteTasksClickListener extends DelayedClickListener {
    final Sp2TimerListActivity activity;

    DeleteTasksClickListener(Sp2TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // With nothing selected, no request is sent; the click only leaves edit mode and redraws
        // both lists.
        if (this.activity.timerTaskList.isEmpty() && this.activity.periodicTaskList.isEmpty()) {
            this.activity.editMode = false;
            this.activity.selectAllMode = false;
            this.activity.deleteTimerButton.setVisibility(View.GONE);
            this.activity.deleteAllButton.setVisibility(View.GONE);
            this.activity.periodicAdapter.notifyDataSetChanged();
            this.activity.timerAdapter.notifyDataSetChanged();
            return;
        }
        // The loops walk the selection lists while removing from the shown lists, so no list is
        // changed during its own iteration. The contains check skips tasks that are already gone.
        for (BLSP2TimerTaskInfo timerTask : this.activity.timerTaskList) {
            if (this.activity.timerTasks.contains(timerTask)) {
                this.activity.timerTasks.remove(timerTask);
            }
        }
        for (BLSP2PeriodicTaskInfo periodicTask : this.activity.periodicTaskList) {
            if (this.activity.periodicTasks.contains(periodicTask)) {
                this.activity.periodicTasks.remove(periodicTask);
            }
        }
        // The remaining lists are sent in full, not the deleted items.
        TimerSettingSender sender = new TimerSettingSender();
        sender.sendTasks(this.activity.device, this.activity.periodicTasks, this.activity.timerTasks, new DeleteTasksCallback(this));
    }
}
