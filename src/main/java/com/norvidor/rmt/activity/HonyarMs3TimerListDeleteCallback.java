/*
 * Handles the delete-confirmation dialog for one list row. Only button 0 acts: it removes the task
 * that getTaskIndex maps the row to from a copy of allTasks and sends that copy through
 * saveTaskList.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

import java.util.ArrayList;

final class HonyarMs3TimerListDeleteCallback implements AlertDialogs.ButtonListener {
    final HonyarMs3TimerListItemLongClick parent;
    final int position;

    HonyarMs3TimerListDeleteCallback(HonyarMs3TimerListItemLongClick parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(int buttonIndex) {
        switch (buttonIndex) {
            case 0:
                // Working on a copy leaves allTasks unchanged until the save reply replaces it.
                ArrayList tasks = new ArrayList();
                tasks.addAll(parent.activity.allTasks);
                // getTaskIndex returns an int, so this removes by position, not by object.
                int index = HonyarMs3TimerListActivity.getTaskIndex(parent.activity, position);
                // A negative index means no task matches the row, so nothing is sent.
                if (index < 0) {
                    break;
                }
                tasks.remove(index);
                HonyarMs3TimerListActivity.saveTaskList(parent.activity, tasks);
                break;
        }
    }
}
