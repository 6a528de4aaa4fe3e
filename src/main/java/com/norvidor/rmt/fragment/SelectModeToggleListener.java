/*
 * Toggles select-all in the timer-task fragment's edit mode. When everything is selected, it
 * clears all four selection lists. Otherwise it adds every task of each kind to the matching
 * selection list. The delete-all button's icon shows which state holds.
 * DeleteSelectedTasksListener and DeleteTasksSendCallback also reset allSelected to false.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

// Referenced classes of package com.norvidor.rmt.fragment:
//			SpMiniV2TimerTaskFragment

final class SelectModeToggleListener extends DelayedClickListener {

    final SpMiniV2TimerTaskFragment fragment;

    SelectModeToggleListener(SpMiniV2TimerTaskFragment spminiv2timertaskfragment) {
        fragment = spminiv2timertaskfragment;
    }

    @Override
    public final void doOnClick(View view) {
        if (fragment.allSelected) {
            fragment.allSelected = false;
            fragment.selectedTimerTasks.clear();
            fragment.selectedCycleTasks.clear();
            fragment.selectedPeriodicTasks.clear();
            fragment.selectedAntiTheftTasks.clear();
            fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
        } else {
            fragment.allSelected = true;
            // The selections come from the task lists as they are at this tap, so tasks loaded
            // afterwards are not selected.
            fragment.selectedTimerTasks.addAll(fragment.timerTasks);
            fragment.selectedPeriodicTasks.addAll(fragment.periodicTasks);
            fragment.selectedCycleTasks.addAll(fragment.cycleTasks);
            fragment.selectedAntiTheftTasks.addAll(fragment.antiTheftTasks);
            fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running_selected, 0);
        }
        fragment.refreshList();
    }
}
