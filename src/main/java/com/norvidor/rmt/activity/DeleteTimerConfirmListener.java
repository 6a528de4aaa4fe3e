/*
 * Handles the answer to the delete confirmation dialog. Only button 0 acts: it removes the
 * long-pressed row from a copy of the device's periodic task list and sends that list.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

import java.util.ArrayList;

final class DeleteTimerConfirmListener implements AlertDialogs.ButtonListener {

    DeleteTimerConfirmListener(TimerItemLongClickListener3 owner, int position) {
        this.owner=owner;
        this.position=position;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
            case 0:
                ArrayList tasks = new ArrayList();
                tasks.addAll(owner.activity.device.getSp2PeriodicTaskList());
                // Removes by the raw row position, whereas the delete button maps the position
                // through findTaskIndex first.
                tasks.remove(position);
                HonyarSlTimerListActivity.sendPeriodicTasks(owner.activity, tasks);
                return;
        }
    }

    final int position;
    final TimerItemLongClickListener3 owner;
}
