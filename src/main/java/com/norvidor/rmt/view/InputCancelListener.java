/*
 * Closes the input dialog on click without reading its text or calling any listener.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class InputCancelListener implements View.OnClickListener {

    final Dialog alertDialog;

    InputCancelListener(Dialog alertDialog2) {
        alertDialog = alertDialog2;
    }

    @Override
    public final void onClick(View v) {

        alertDialog.dismiss();

    }
}
