/*
 * Handles the answer from the delete-confirmation dialog for one cycle task. Button 0 copies the
 * fragment's cycleTasks list, removes the entry at the stored position from that copy and saves
 * the copy. Any other button returns without a change.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;

import com.norvidor.rmt.view.AlertDialogs;

import java.util.ArrayList;
import java.util.List;

final class CycleTaskDeleteConfirmListener implements AlertDialogs.ButtonListener {
    final int position;
    final CycleTaskDeleteLongClickListener parent;

    CycleTaskDeleteConfirmListener(CycleTaskDeleteLongClickListener cycleTaskDeleteLongClickListener, int position) {
        this.parent = cycleTaskDeleteLongClickListener;
        this.position = position;
    }

    @Override
    public void onClick(int which) {
        switch (which) {
            case 0:
                ArrayList<SpminiCycleTimer> tasks = new ArrayList();
                tasks.addAll(this.parent.fragment.cycleTasks);
                // remove is called with an int, so it removes by index, not by object. For
                // example, position 2 drops the third task.
                tasks.remove(this.position);
                SpMiniV2TimerTaskFragment.saveCycleTasks(this.parent.fragment, tasks);

            default:
                return;
        }
    }
}
