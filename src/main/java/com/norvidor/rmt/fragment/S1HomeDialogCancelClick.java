/*
 * Cancel button handler: a tap dismisses the Dialog passed to the constructor and does nothing
 * else.
 */
package com.norvidor.rmt.fragment;

import android.app.Dialog;
import android.view.View;

final class S1HomeDialogCancelClick implements android.view.View.OnClickListener {
  final S1HomeFragment fragment;
    final Dialog dialog;

    S1HomeDialogCancelClick(S1HomeFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
       dialog.dismiss();
    }
}
