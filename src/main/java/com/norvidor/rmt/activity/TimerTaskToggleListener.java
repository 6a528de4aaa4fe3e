/*
 * Handles a tap on a timer task's switch. If an enabled action of the task is still ahead, judged
 * against the activity's nextOnTimeMillis and nextOffTimeMillis, both enable flags are cleared and
 * the list goes to deleteTimerTasks. Otherwise the editor opens for this position.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

final class TimerTaskToggleListener extends DelayedClickListener {
    final Sp2TimerListActivity.TimerTaskAdapter adapter;
    final int position;

    TimerTaskToggleListener(Sp2TimerListActivity.TimerTaskAdapter timerTaskAdapter, int position) {
        this.adapter = timerTaskAdapter;
        this.position = position;
    }

    @Override
    public final void doOnClick(View v) {
        ArrayList<BLSP2TimerTaskInfo> tasks = new ArrayList();
        // Only the list is copied: the task objects are shared with the adapter's list, so the
        // flag changes below also change the shown task.
        tasks.addAll(this.adapter.timerTasks);
        // With both actions enabled, the task is still pending if either time has not passed, and
        // a time equal to now counts as pending. For example, if on has passed but off is one
        // minute ahead, both flags are cleared. If both have passed, control falls through to the
        // editor.
        if (tasks.get(this.position).onEnable == 1 && tasks.get(this.position).offEnable == 1) {
            if (System.currentTimeMillis() <= this.adapter.activity.nextOnTimeMillis || System.currentTimeMillis() <= this.adapter.activity.nextOffTimeMillis) {
                tasks.get(this.position).onEnable = 0;
                tasks.get(this.position).offEnable = 0;
                this.adapter.activity.deleteTimerTasks(tasks);
                return;
            }
        } else if (tasks.get(this.position).onEnable == 1) {
            if (System.currentTimeMillis() <= this.adapter.activity.nextOnTimeMillis) {
                tasks.get(this.position).onEnable = 0;
                tasks.get(this.position).offEnable = 0;
                this.adapter.activity.deleteTimerTasks(tasks);
                return;
            }
        } else if (tasks.get(this.position).offEnable == 1 && System.currentTimeMillis() <= this.adapter.activity.nextOffTimeMillis) {
            tasks.get(this.position).onEnable = 0;
            tasks.get(this.position).offEnable = 0;
            this.adapter.activity.deleteTimerTasks(tasks);
            return;
        }
        // Reached when no enabled action is still ahead, including when neither action is enabled.
        this.adapter.activity.toTimeEditActivity(this.position, 2, false);
    }
}
