/*
 * Changes the enable flag of one periodic task in a copy of the adapter's list, clears its done
 * flags and saves the whole list through the fragment. When lacksOne holds for the task's weeks, a
 * disabled task becomes enabled, and an enabled one stays enabled only if its done flags allow it.
 * Otherwise the flag is simply flipped.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

final class PeriodicTaskSwitchClick extends DelayedClickListener {
    final SpMiniTimerTaskFragment.PeriodicTaskAdapter adapter;
    final int position;
    final BLSP2PeriodicTaskInfo taskInfo;

    PeriodicTaskSwitchClick(final SpMiniTimerTaskFragment.PeriodicTaskAdapter adapter, final BLSP2PeriodicTaskInfo taskInfo, final int position) {
        this.adapter = adapter;
        this.taskInfo = taskInfo;
        this.position = position;
    }

    @Override
    public final void doOnClick(final View view) {
        final ArrayList temp = new ArrayList();
        temp.addAll(adapter.items);
        // The conditions read the captured taskInfo, while the writes go to the list entry at
        // position in the copy.
        if (SpMiniTimerTaskFragment.lacksOne(taskInfo.weeks)) {
            // A disabled task is always enabled, whatever its times or done flags.
            if (((BLSP2PeriodicTaskInfo)temp.get(position)).enable == 0) {
                ((BLSP2PeriodicTaskInfo)temp.get(position)).enable = 1;
            } else if (taskInfo.onHour < 0 || taskInfo.onHour >= 24 || taskInfo.onMin < 0 || taskInfo.onMin >= 60 || taskInfo.offHour < 0 || taskInfo.offHour >= 24 || taskInfo.offMin < 0 || taskInfo.offMin >= 60) {
                // If an hour is outside 0..23 or a minute outside 0..59, one done flag is enough
                // to keep the task enabled. For example, onHour 24 with offTimeDone 1 gives enable
                // 1.
                if (taskInfo.onTimeDone == 1 || taskInfo.offTimeDone == 1) {
                    ((BLSP2PeriodicTaskInfo)temp.get(position)).enable = 1;
                } else {
                    ((BLSP2PeriodicTaskInfo)temp.get(position)).enable = 0;
                }
            } else if (taskInfo.onTimeDone == 1 && taskInfo.offTimeDone == 1) {
                ((BLSP2PeriodicTaskInfo)temp.get(position)).enable = 1;
            } else {
                ((BLSP2PeriodicTaskInfo)temp.get(position)).enable = 0;
            }
        } else if (((BLSP2PeriodicTaskInfo)temp.get(position)).enable == 0) {
            ((BLSP2PeriodicTaskInfo)temp.get(position)).enable = 1;
        } else {
            ((BLSP2PeriodicTaskInfo)temp.get(position)).enable = 0;
        }
        ((BLSP2PeriodicTaskInfo)temp.get(position)).onTimeDone = 0;
        ((BLSP2PeriodicTaskInfo)temp.get(position)).offTimeDone = 0;
        // Both done flags were reset to 0 on every branch just above. The full list is then saved.
        adapter.fragment.savePeriodicTasks(temp);
    }
}
