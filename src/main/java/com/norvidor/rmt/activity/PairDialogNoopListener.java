/*
 * A dialog button listener whose onClick does nothing for any button, so the dialog leads to no
 * further step.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.activity.RmCustomComDevConfigActivity.SendCodeTask;
import com.norvidor.rmt.view.AlertDialogs.ButtonListener;

final class PairDialogNoopListener implements ButtonListener {

    final SendCodeTask holder;

    PairDialogNoopListener(SendCodeTask holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(int which) {

    }

}
