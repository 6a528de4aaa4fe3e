/*
 * Handles the dialog shown for a PairTask: button 0 opens the remote menu through the task's
 * activity, and any other button index does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.activity.RmCustomComDevConfigActivity.PairTask;
import com.norvidor.rmt.view.AlertDialogs.ButtonListener;

final class PairResetDialogListener implements ButtonListener {

    final PairTask holder;

    PairResetDialogListener(PairTask holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(int which) {
        // Button index 0 opens the remote menu for the paired sub-device.
        switch (which) {
            case 0:
                holder.activity.openMenu();
                break;
        }
    }

}
