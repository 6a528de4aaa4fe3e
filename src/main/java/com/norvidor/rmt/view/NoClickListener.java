/*
 * Negative-button handler that reports index 1 to the ButtonListener when one is set, then closes
 * the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class NoClickListener implements View.OnClickListener {

    final AlertDialogs.ButtonListener listener;

    final Dialog alertDialog;

    NoClickListener(AlertDialogs.ButtonListener listener2, Dialog alertDialog2) {
        listener = listener2;
        alertDialog = alertDialog2;
    }

    @Override
    public final void onClick(View v) {

        // When there is no listener, the click only closes the dialog.
        if (listener != null) listener.onClick(1);

        alertDialog.dismiss();

    }
}
