/*
 * Dismisses the held dialog on click; TitledMenuDialog attaches it to the titled menu's cancel
 * text.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

final class MenuCancelListener implements View.OnClickListener {

    final Dialog menuDialog;

    MenuCancelListener(Dialog menuDialog2) {
        menuDialog = menuDialog2;
    }

    @Override
    public final void onClick(View v) {
        menuDialog.dismiss();
    }
}
