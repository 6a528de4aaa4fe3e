/*
 * Handles the answer of the delete dialog for one timer. It keeps the row position from the
 * long-press listener and passes it to DeleteTimerTask.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class PlcWifiTimeMissionDeleteConfirm
        implements AlertDialogs.ButtonListener {

    /**
     * The row position is captured when the dialog opens and is not checked again when the answer
     * arrives.
     */
    final int                             position;
    final PlcWifiTimeMissionItemLongClick parent;

    PlcWifiTimeMissionDeleteConfirm(final PlcWifiTimeMissionItemLongClick parent,
                                    final int                             position) {

        this.parent   = parent;
        this.position = position;
    }

    @Override
    public final void onClick(final int which) {

        switch (which) {
            case 0:
                // Only button index 0 starts the delete.
                this.parent.activity.new DeleteTimerTask(this.position).execute();
                break;
        }
    }
}
