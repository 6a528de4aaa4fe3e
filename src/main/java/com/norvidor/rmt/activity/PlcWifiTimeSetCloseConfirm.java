/*
 * Handles the answer of the WiFi-off warning shown by PlcWifiTimeSetSaveClick. Button index 0
 * starts a new SaveTimerTask, and any other answer leaves the timer unsaved.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class PlcWifiTimeSetCloseConfirm
        implements AlertDialogs.ButtonListener {

    final PlcWifiTimeSetSaveClick parent;

    PlcWifiTimeSetCloseConfirm(final PlcWifiTimeSetSaveClick parent) {

        this.parent = parent;
    }

    @Override
    public final void onClick(final int which) {

        switch (which) {
            case 0:
                this.parent.activity.new SaveTimerTask().execute();
                break;
        }
    }
}
