/*
 * Confirm handler for an input dialog: it reads the EditText's current text as a String, hands it
 * to the InputListener, and then dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class InputConfirmListener implements View.OnClickListener {

    final AlertDialogs.InputListener listener;

    final EditText inputView;

    final Dialog alertDialog;

    InputConfirmListener(com.norvidor.rmt.view.AlertDialogs.InputListener listener,
                         EditText inputView, Dialog alertDialog) {
        this.listener = listener;
        this.inputView = inputView;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {

        // The text is read at click time, so an empty field yields an empty string. The listener
        // must be non-null.
        listener.onClick(inputView.getText().toString());

        alertDialog.dismiss();

    }
}
