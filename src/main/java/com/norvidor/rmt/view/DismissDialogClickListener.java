/*
 * Click listener that closes the dialog it was created with on any click; it has no other state.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框类
 */
final class DismissDialogClickListener implements View.OnClickListener {

    final Dialog dialog;

    DismissDialogClickListener(Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View arg0) {
        dialog.dismiss();
    }
}
