/*
 * Click handler for a dialog's negative button that reports index 1 to an optional ButtonListener,
 * then dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class CustomNoListener implements View.OnClickListener {

    final AlertDialogs.ButtonListener listener;

    final Dialog alertDialog;

    CustomNoListener(AlertDialogs.ButtonListener listener, Dialog alertDialog) {
        this.listener = listener;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {

        // A null listener is allowed, and the dialog still closes.
        if (listener != null) listener.onClick(1);

        alertDialog.dismiss();

    }
}
