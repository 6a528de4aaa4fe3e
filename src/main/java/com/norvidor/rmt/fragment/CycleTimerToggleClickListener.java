/*
 * Toggles the enabled state of one cycle timer on a deep copy of the adapter's list. The toggled
 * timer, the fragment's device and the current week index go to the conflict checker. If the
 * checker reports a conflict, a repeat-timer error toast is shown and nothing is saved. Otherwise
 * the whole copied list is saved through the fragment.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.TimerConflictChecker;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.CycleTimerAdapter;
import com.norvidor.rmt.view.DelayedClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class CycleTimerToggleClickListener extends DelayedClickListener {
    final CycleTimerAdapter adapter;
    final int position;

    CycleTimerToggleClickListener(CycleTimerAdapter cycleTimerAdapter, int position) {
        this.adapter = cycleTimerAdapter;
        this.position = position;
    }

    @Override
    public void doOnClick(View v) {
        // toggle on a copy so the adapter's list stays unchanged until saved
        ArrayList<SpminiCycleTimer> cycleTasks = new ArrayList();
        try {
            cycleTasks = (ArrayList) AppHelper.deepCopy(this.adapter.cycleTasks);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Only a value of 1 becomes 0; any other value becomes 1.
        if (cycleTasks.get(this.position).enable == 1) {
            cycleTasks.get(this.position).enable = 0;
        } else {
            cycleTasks.get(this.position).enable = 1;
        }
        // The check runs on the new state, so switching a timer off is checked as well as
        // switching it on.
        if (TimerConflictChecker.checkCycleConflict(cycleTasks.get(this.position), this.adapter.fragment.device, AppHelper.getCurrentWeekIndex())) {
            AppHelper.showToastRes(this.adapter.fragment.getActivity(), R.string.error_repeat_timer);
        } else {
            SpMiniV2TimerTaskFragment.saveCycleTasks(this.adapter.fragment, cycleTasks);
        }
    }
}
