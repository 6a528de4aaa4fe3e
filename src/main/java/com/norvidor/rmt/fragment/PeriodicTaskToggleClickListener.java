/*
 * Works out a new enabled state for one periodic task on a deep copy of the adapter's list and
 * resets both done flags of that task. It then saves the copy through the fragment. Only a task
 * whose mask is 2 goes through the conflict checker first; on a conflict a repeat-timer toast is
 * shown instead of saving. The enabled state is read from the copied row, but the weeks, times and
 * done flags come from the task captured at construction.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.SpminiPeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.TimerConflictChecker;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.PeriodTaskAdapter;
import com.norvidor.rmt.view.DelayedClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class PeriodicTaskToggleClickListener extends DelayedClickListener {
    final PeriodTaskAdapter adapter;
    final SpminiPeriodicTaskInfo task;
    final int position;

    PeriodicTaskToggleClickListener(PeriodTaskAdapter periodTaskAdapter, SpminiPeriodicTaskInfo spminiPeriodicTaskInfo, int position) {
        this.adapter = periodTaskAdapter;
        this.task = spminiPeriodicTaskInfo;
        this.position = position;
    }

    @Override
    public void doOnClick(View v) {
        // toggle on a copy so the adapter's list stays unchanged until saved
        ArrayList<SpminiPeriodicTaskInfo> periodicTasks = new ArrayList();
        try {
            periodicTasks = (ArrayList) AppHelper.deepCopy(this.adapter.periodicTasks);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // When lacksOne(weeks) is true, a disabled task is always switched on. An enabled task is
        // not simply switched off; its new state follows its times and done flags in the branches
        // below.
        if (SpMiniV2TimerTaskFragment.lacksOne(this.task.weeks)) {
            if (periodicTasks.get(this.position).enable == 0) {
                periodicTasks.get(this.position).enable = 1;
            } else if (this.task.onHour >= 0 && this.task.onHour < 24 && this.task.onMin >= 0 && this.task.onMin < 60 && this.task.onSec >= 0 && this.task.onSec < 60 && this.task.offHour >= 0 && this.task.offHour < 24 && this.task.offMin >= 0 && this.task.offMin < 60 && this.task.offSec >= 0 && this.task.offSec < 60) {
                if (this.task.onTimeDone == 1 && this.task.offTimeDone == 1) {
                    periodicTasks.get(this.position).enable = 1;
                } else {
                    periodicTasks.get(this.position).enable = 0;
                }
            } else if (this.task.onTimeDone == 1 || this.task.offTimeDone == 1) {
                periodicTasks.get(this.position).enable = 1;
            } else {
                periodicTasks.get(this.position).enable = 0;
            }
        } else if (periodicTasks.get(this.position).enable == 0) {
            periodicTasks.get(this.position).enable = 1;
        } else {
            periodicTasks.get(this.position).enable = 0;
        }
        // Both done flags are cleared after every toggle, whichever branch set enable.
        periodicTasks.get(this.position).onTimeDone = 0;
        periodicTasks.get(this.position).offTimeDone = 0;
        // The toggled copy is checked against the adapter's unmodified list, not against the copy.
        if (periodicTasks.get(this.position).mask != 2 || !TimerConflictChecker.checkPeriodicConflict(periodicTasks.get(this.position), this.adapter.periodicTasks, this.adapter.fragment.device, AppHelper.getCurrentWeekIndex())) {
            SpMiniV2TimerTaskFragment.savePeriodicTasks(this.adapter.fragment, periodicTasks);
        } else {
            AppHelper.showToastRes(this.adapter.fragment.getActivity(), R.string.error_repeat_timer);
        }
    }
}
