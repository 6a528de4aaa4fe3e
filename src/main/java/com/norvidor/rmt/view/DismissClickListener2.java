/*
 * Click handler that only dismisses the dialog it holds, with no callback; MenuDialog attaches it
 * to its cancel text.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

    final Dialog menuDialog;

    DismissClickListener2(Dialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public final void onClick(View v) {
        menuDialog.dismiss();
    }
}
