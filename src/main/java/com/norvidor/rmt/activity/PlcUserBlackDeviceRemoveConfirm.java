/*
 * Handles the answer of the blacklist removal dialog, reaching the detail activity through the
 * click listener that opened it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class PlcUserBlackDeviceRemoveConfirm
        implements AlertDialogs.ButtonListener {

    final PlcUserBlackDeviceRemoveClick parent;

    PlcUserBlackDeviceRemoveConfirm(final PlcUserBlackDeviceRemoveClick parent) {

        this.parent = parent;
    }

    @Override
    public final void onClick(final int which) {

        // Button index 0 starts a new BlackDeviceTask; any other index does nothing.
        switch (which) {
            case 0:
                this.parent.activity.new BlackDeviceTask().execute();
                break;
        }
    }
}
