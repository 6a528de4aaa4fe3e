/*
 * Switches a one-off timer task on or off. A task that is set is cleared and the whole list is
 * saved; a task that is not set opens the delay-time editor for its position.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

final class OnceTaskSwitchClick extends DelayedClickListener {
    final SpMiniTimerTaskFragment.TimerTaskAdapter adapter;
    final int position;

    OnceTaskSwitchClick(final SpMiniTimerTaskFragment.TimerTaskAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void doOnClick(final View view) {
        // The copy holds the same task objects as adapter.items, so clearing the flags also
        // changes the adapter's entries before the save.
        final ArrayList temp = new ArrayList();
        temp.addAll(adapter.items);
        // A task counts as set when either its on part or its off part is enabled (1). Both parts
        // are cleared together.
        if (((BLSP2TimerTaskInfo)temp.get(position)).onEnable == 1 || ((BLSP2TimerTaskInfo)temp.get(position)).offEnable == 1) {
            ((BLSP2TimerTaskInfo)temp.get(position)).onEnable = 0;
            ((BLSP2TimerTaskInfo)temp.get(position)).offEnable = 0;
            adapter.fragment.saveTimerTasks(temp);
        } else {
            adapter.fragment.startDelayTimeEditActivity(position, false);
        }
    }
}
