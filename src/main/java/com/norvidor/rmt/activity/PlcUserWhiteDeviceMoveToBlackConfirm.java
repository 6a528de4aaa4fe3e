/*
 * Handles the answer of the move-to-blacklist dialog, reaching the detail activity through the
 * click listener that opened it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class PlcUserWhiteDeviceMoveToBlackConfirm
        implements AlertDialogs.ButtonListener {

    final PlcUserWhiteDeviceMoveToBlackClick parent;

    PlcUserWhiteDeviceMoveToBlackConfirm(final PlcUserWhiteDeviceMoveToBlackClick parent) {

        this.parent = parent;
    }

    @Override
    public final void onClick(final int which) {

        // Only button index 0 starts a new SetBlackListTask; other indexes do nothing.
        switch (which) {
            case 0:
                this.parent.activity.new SetBlackListTask().execute();
                break;
        }
    }
}
