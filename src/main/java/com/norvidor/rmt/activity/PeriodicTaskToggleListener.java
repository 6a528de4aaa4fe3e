package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

/**
 * Row switch for a periodic task. The task at this position is edited, and then the whole list is
 * sent.
 */
final class PeriodicTaskToggleListener extends DelayedClickListener {
    final Sp2TimerListActivity.PeriodicTaskAdapter adapter;
    final int position;

    PeriodicTaskToggleListener(Sp2TimerListActivity.PeriodicTaskAdapter periodicTaskAdapter, int position) {
        this.adapter = periodicTaskAdapter;
        this.position = position;
    }

    @Override
    public final void doOnClick(View v) {
        // The list and its tasks are copied, so the shown tasks keep their state until the device
        // takes the change.
        ArrayList<BLSP2PeriodicTaskInfo> tasks = new ArrayList();
        try {
            tasks = AppHelper.deepCopyList(this.adapter.periodicTasks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A one-time task whose on/off times are already done gets re-armed; otherwise its enable flag is toggled
        if (Sp2TimerListActivity.isNoWeekdaySelected(tasks.get(this.position).weeks)
                && ((tasks.get(this.position).onTimeDone == 1 && tasks.get(this.position).offTimeDone == 1)
                || (tasks.get(this.position).onTimeDone == 1 && tasks.get(this.position).offHour >= 24)
                || (tasks.get(this.position).offTimeDone == 1 && tasks.get(this.position).onHour >= 24))) {
            tasks.get(this.position).onTimeDone = 0;
            tasks.get(this.position).offTimeDone = 0;
        } else {
            // Reached for repeating tasks or one-time tasks not yet done. Only 0 becomes 1;
            // any other value counts as enabled and becomes 0.
            if (tasks.get(this.position).enable == 0) {
                tasks.get(this.position).enable = 1;
            } else {
                tasks.get(this.position).enable = 0;
            }
        }
        // The adapter's list itself is not replaced here. Only the copied list is handed on.
        this.adapter.activity.deletePeriodicTasks(tasks);
    }
}
