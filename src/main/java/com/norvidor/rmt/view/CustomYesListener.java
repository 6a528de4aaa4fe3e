/*
 * Click handler for a dialog's positive button that reports index 0 to an optional ButtonListener,
 * then closes the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class CustomYesListener implements View.OnClickListener {

    final AlertDialogs.ButtonListener listener;

    final Dialog alertDialog;

    CustomYesListener(AlertDialogs.ButtonListener listener, Dialog alertDialog) {
        this.listener = listener;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {

        // The callback is skipped when no listener was given; dismissal happens either way.
        if (listener != null) listener.onClick(0);

            alertDialog.dismiss();

    }
}
