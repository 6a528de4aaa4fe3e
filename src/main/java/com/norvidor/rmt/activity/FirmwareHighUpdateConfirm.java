package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

/**
 * Button handler for the update hint dialog. It reaches the firmware activity through the click
 * handler that opened the dialog, then calls the static startForceUpdate on it.
 */
final class FirmwareHighUpdateConfirm implements AlertDialogs.ButtonListener {
    final FirmwareHighUpdateClick owner;

    FirmwareHighUpdateConfirm(FirmwareHighUpdateClick owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int whichButton) {
        // Only button 0 starts startForceUpdate; every other button does nothing.
        switch(whichButton) {
        case 0:
            FirmwareHighUpdateActivity.startForceUpdate(this.owner.activity);
            break;
        }
    }
}
