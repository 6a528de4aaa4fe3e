/*
 * Closes the year-time dialog when its cancel button is clicked; no callback is invoked.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class YearTimeCancelListener implements View.OnClickListener{
    final Dialog dialog;

    YearTimeCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
