/*
 * Dialog-button handler behind the periodic-task delete prompt. Button 0 deletes the task at the
 * pressed position, and any other button does nothing.
 */
package com.norvidor.rmt.fragment;

import java.util.ArrayList;

import com.norvidor.rmt.view.AlertDialogs;

final class PeriodTaskDeleteConfirm implements AlertDialogs.ButtonListener {
    final PeriodTaskLongClickListener outer;
    final int position;

    PeriodTaskDeleteConfirm(PeriodTaskLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    final public void onClick(int which) {
        switch (which) {
            case 0: {
                ArrayList task = new ArrayList<>();
                task.addAll(this.outer.fragment.tasks);
                // remove(int) drops an entry by index, so position 1 of [a, b, c] leaves [a, c];
                // the fragment's tasks are not touched here, because only the copy goes to
                // savePeriodTasks.
                task.remove(position);
                SpMiniPeriodTaskFragment.savePeriodTasks(this.outer.fragment, task);
                break;
            }
            default:
                break;
        }
    }
}
