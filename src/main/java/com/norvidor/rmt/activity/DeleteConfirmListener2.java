/*
 * Handles the delete confirmation dialog's button. which == 0 starts a DeleteTimerTask on the
 * mission activity for the stored list position, and any other value does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class DeleteConfirmListener2 implements AlertDialogs.ButtonListener {
    final TimerItemLongClickListener4 outer;
    final int position;

    DeleteConfirmListener2(TimerItemLongClickListener4 outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(int which) {
        if (which == 0) {
            outer.activity.new DeleteTimerTask(position).execute();
        }
    }
}
