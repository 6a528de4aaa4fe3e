package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.rmt.udp.TimerSettingSender;
import com.norvidor.rmt.view.DelayedClickListener;

final class TimerTaskDeleteClickListener extends DelayedClickListener {
    final SpMiniTimerTaskFragment fragment;

    TimerTaskDeleteClickListener(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void doOnClick(View view) {
        // With nothing selected, the button acts as cancel: it leaves selection mode, hides the
        // delete controls, shows the add button and restarts the refresh timer.
        if (this.fragment.pendingTimerTasks.isEmpty() && this.fragment.pendingPeriodicTasks.isEmpty()) {
            this.fragment.editMode = false;
            this.fragment.allSelected = false;
            this.fragment.deleteTimerButton.setVisibility(View.GONE);
            this.fragment.addTimerButton.setVisibility(View.VISIBLE);
            this.fragment.deleteAllButton.setVisibility(View.GONE);
            this.fragment.updateViews();
            this.fragment.startRefreshTimer();
        } else {
            // The fragment's own lists are trimmed before sending. TimerTaskDeleteCallback copies
            // them to the device only on success; after a failure it refills them from the device.
            for (BLSP2TimerTaskInfo info : this.fragment.pendingTimerTasks) {
                if (this.fragment.timerTasks.contains(info)) {
                    this.fragment.timerTasks.remove(info);
                }
            }

            // remove(Object) drops the first equal element. The contains check skips tasks already
            // gone.
            for (BLSP2PeriodicTaskInfo info : this.fragment.pendingPeriodicTasks) {
                if (this.fragment.periodicTasks.contains(info)) {
                    this.fragment.periodicTasks.remove(info);
                }
            }

            (new TimerSettingSender()).sendTasks(this.fragment.device, this.fragment.periodicTasks, this.fragment.timerTasks, new TimerTaskDeleteCallback(this));
        }
    }
}
