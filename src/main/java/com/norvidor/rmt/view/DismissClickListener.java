/*
 * Dismisses the given dialog on click, without calling any selection callback.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Only closes the dialog; the minute-second dialog uses this for its cancel button.
        dialog.dismiss();
    }
}
