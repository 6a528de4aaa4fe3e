/*
 * Click listener that dismisses its constructor's dialog whenever it is clicked, keeping no other
 * state.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框监听
 */
final class DismissDialogListener implements View.OnClickListener {

    final Dialog dialog;

    DismissDialogListener(Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View arg0) {
        dialog.dismiss();
    }
}
