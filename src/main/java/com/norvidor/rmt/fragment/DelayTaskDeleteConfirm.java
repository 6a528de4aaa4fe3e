/*
 * Dialog-button handler behind the delay-task delete prompt. Button 0 deletes the task at the
 * long-pressed position, and any other button does nothing.
 */
package com.norvidor.rmt.fragment;

import java.util.ArrayList;

import com.norvidor.rmt.view.AlertDialogs;

final class DelayTaskDeleteConfirm implements AlertDialogs.ButtonListener {
    final DelayTaskLongClickListener outer;
    final int position;

    DelayTaskDeleteConfirm(DelayTaskLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    final public void onClick(int which) {
        switch (which) {
            case 0: {
                ArrayList list = new ArrayList<>();
                list.addAll(this.outer.fragment.timerTasks);
                // remove(int) drops an entry by index, so position 2 of [a, b, c, d] leaves [a, b,
                // d]; the removal is made on a copy, so the fragment's timerTasks are not changed
                // here.
                list.remove(this.position);
                SpMiniDelayTaskFragment.saveTimerTasks(this.outer.fragment, list);
                break;
            }
            default:
                break;
        }
    }
}
