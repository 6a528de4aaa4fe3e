/*
 * Deletes the tasks selected in the timer-task fragment's edit mode, across four kinds: timer,
 * periodic, cycle and anti-theft. With nothing selected in any kind, it only leaves edit mode and
 * restores the normal buttons, and nothing is sent. Otherwise it strips the selected items from
 * the fragment's task lists and sends the remaining four lists to the device through
 * TimerSettingSender. DeleteTasksSendCallback then handles the reply. The selection and task lists
 * are fields of the fragment shared with the other listeners in this package.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;
import cn.com.broadlink.blnetworkdataparse.SpminiPeriodicTaskInfo;

import com.norvidor.rmt.udp.TimerSettingSender;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.Iterator;

// Referenced classes of package com.norvidor.rmt.fragment:
//			SpMiniV2TimerTaskFragment, DeleteTasksSendCallback

final class DeleteSelectedTasksListener extends DelayedClickListener {

    final SpMiniV2TimerTaskFragment fragment;

    DeleteSelectedTasksListener(SpMiniV2TimerTaskFragment spminiv2timertaskfragment) {
        fragment = spminiv2timertaskfragment;
    }

    @Override
    public final void doOnClick(View view) {
        // All four selection lists empty means there is nothing to delete, so the delete button
        // acts as a way out of edit mode.
        if (fragment.selectedTimerTasks.isEmpty() && fragment.selectedPeriodicTasks.isEmpty() && fragment.selectedCycleTasks.isEmpty() && fragment.selectedAntiTheftTasks.isEmpty()) {
            SpMiniV2TimerTaskFragment.exitEditMode(fragment);
            fragment.allSelected = false;
            fragment.deleteTimerButton.setVisibility(View.GONE);
            fragment.addTimerButton.setVisibility(View.VISIBLE);
            fragment.deleteAllButton.setVisibility(View.GONE);
            // chargeData may be null here, so the charge row comes back only when a record exists
            // and its protection flag is set.
            if (fragment.chargeData != null && fragment.chargeData.isSetEleProtect()) {
                fragment.chargeLayout.setVisibility(View.VISIBLE);
            }
            // This matches the success path of DeleteTasksSendCallback: redraw, then restart the
            // refresh timer.
            fragment.refreshList();
            fragment.startRefreshTimer();
        } else {
            // Removal edits only the fragment's lists. The device sees the full set of remaining
            // tasks, not the deleted ones. The device's own lists are replaced only in
            // DeleteTasksSendCallback after success; after a failure it refills these lists from
            // the device's.
            for (Iterator iterator = fragment.selectedTimerTasks.iterator(); iterator.hasNext();) {
                BLSP2TimerTaskInfo blsp2timertaskinfo = (BLSP2TimerTaskInfo) iterator.next();
                // Collection.remove drops a single equal element, so one entry goes for each
                // selected item, and equals on the task class decides which.
                if (fragment.timerTasks.contains(blsp2timertaskinfo)) {
                    fragment.timerTasks.remove(blsp2timertaskinfo);
                }
            }

            for (Iterator iterator = fragment.selectedPeriodicTasks.iterator(); iterator.hasNext();) {
                SpminiPeriodicTaskInfo spminiperiodictaskinfo = (SpminiPeriodicTaskInfo) iterator.next();
                if (fragment.periodicTasks.contains(spminiperiodictaskinfo)) {
                    fragment.periodicTasks.remove(spminiperiodictaskinfo);
                }
            }

            for (Iterator iterator = fragment.selectedCycleTasks.iterator(); iterator.hasNext();) {
                SpminiCycleTimer spminicycletimer = (SpminiCycleTimer) iterator.next();
                if (fragment.cycleTasks.contains(spminicycletimer)) {
                    fragment.cycleTasks.remove(spminicycletimer);
                }
            }

            for (Iterator iterator = fragment.selectedAntiTheftTasks.iterator(); iterator.hasNext();) {
                AntiTheftTimeInfo antitheftimeinfo = (AntiTheftTimeInfo) iterator.next();
                if (fragment.antiTheftTasks.contains(antitheftimeinfo)) {
                    fragment.antiTheftTasks.remove(antitheftimeinfo);
                }
            }

            (new TimerSettingSender()).setTasks(fragment.device, fragment.periodicTasks, fragment.timerTasks, fragment.cycleTasks, fragment.antiTheftTasks, new DeleteTasksSendCallback(this));
        }
    }
}
