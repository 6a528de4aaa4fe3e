/*
 * Dismisses the held dialog on click; GridMenuDialog attaches it to the grid menu's cancel button.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class GridCancelListener implements View.OnClickListener {

    final Dialog dialog;

    GridCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
