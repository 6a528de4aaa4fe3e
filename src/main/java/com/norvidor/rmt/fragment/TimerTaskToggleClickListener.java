package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.DelayTaskAdapter;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The switch on a delay timer row.
 */
final class TimerTaskToggleClickListener extends DelayedClickListener {
    final DelayTaskAdapter adapter;
    final int position;

    TimerTaskToggleClickListener(DelayTaskAdapter delayTaskAdapter, int position) {
        this.adapter = delayTaskAdapter;
        this.position = position;
    }

    @Override
    public void doOnClick(View v) {
        // addAll copies references only. The flag changes below therefore act on the same task
        // objects the adapter holds.
        ArrayList<BLSP2TimerTaskInfo> timers = new ArrayList();
        timers.addAll(this.adapter.timerTasks);
        // If either the on side or the off side is enabled, both are cleared and the list is
        // saved. Only when both are already off is the delay edit screen opened.
        if (timers.get(this.position).onEnable == 1 || timers.get(this.position).offEnable == 1) {
            timers.get(this.position).offEnable = 0;
            timers.get(this.position).onEnable = 0;
            SpMiniV2TimerTaskFragment.saveTimerTasks(this.adapter.fragment, timers);
            return;
        }
        SpMiniV2TimerTaskFragment.startDelayEditActivity(this.adapter.fragment, this.position, false);
    }
}
