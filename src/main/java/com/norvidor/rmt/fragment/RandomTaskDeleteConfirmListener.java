/*
 * Handles the answer from the delete-confirmation dialog for one anti-theft task. Button 0 copies
 * the fragment's antiTheftTasks list, drops the entry at the stored position and saves the copy.
 * Any other button returns with nothing changed.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;

import com.norvidor.rmt.view.AlertDialogs;

import java.util.ArrayList;
import java.util.List;

final class RandomTaskDeleteConfirmListener implements AlertDialogs.ButtonListener {
    final int position;
    final RandomTaskDeleteLongClickListener parent;

    RandomTaskDeleteConfirmListener(RandomTaskDeleteLongClickListener randomTaskDeleteLongClickListener, int position) {
        this.parent = randomTaskDeleteLongClickListener;
        this.position = position;
    }

    @Override
    public void onClick(int which) {
        switch (which) {
            case 0:
                ArrayList<AntiTheftTimeInfo> tasks = new ArrayList();
                tasks.addAll(this.parent.fragment.antiTheftTasks);
                // remove is called with an int, so it removes by index. For example, position 0
                // removes the first task.
                tasks.remove(this.position);
                SpMiniV2TimerTaskFragment.saveAntiTheftTasks(this.parent.fragment, tasks);

            default:
                return;
        }
    }
}
