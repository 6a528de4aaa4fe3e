/*
 * Receives the answer of the firmware update dialog. It reaches PlcVersionActivity through the
 * PlcVersionUpdateClick that opened the dialog, so it can start a new StartUpgradeTask.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class PlcVersionUpdateConfirm
        implements AlertDialogs.ButtonListener {

    final PlcVersionUpdateClick parent;

    PlcVersionUpdateConfirm(final PlcVersionUpdateClick parent) {

        this.parent = parent;
    }

    @Override
    public final void onClick(final int which) {

        // Only which == 0 starts StartUpgradeTask.
        switch (which) {
            case 0:
                this.parent.activity.new StartUpgradeTask().execute();
                break;
        }
    }
}
