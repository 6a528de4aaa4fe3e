/*
 * Finishes the air conditioner selection activity when a dialog button is pressed, whichever
 * button id arrives.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SelectAcFinishDialogListener implements AlertDialogs.ButtonListener {
    final SelectAcActivity activity;

    SelectAcFinishDialogListener(SelectAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int id) {
        activity.finish();
    }
}
