/*
 * Single-button handler that reports index 0 to its ButtonListener and then dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class SingleButtonListener implements View.OnClickListener {

    final AlertDialogs.ButtonListener listener;

    final Dialog alertDialog;

    SingleButtonListener(AlertDialogs.ButtonListener listener2, Dialog alertDialog2) {
        listener = listener2;
        alertDialog = alertDialog2;
    }

    @Override
    public final void onClick(View v) {

        // There is no null check here, so this listener must always be supplied.
        listener.onClick(0);

        alertDialog.dismiss();

    }
}
