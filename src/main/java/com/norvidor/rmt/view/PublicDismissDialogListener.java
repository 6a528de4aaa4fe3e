/*
 * Public click listener, usable from other packages, that closes the dialog passed to its
 * constructor whenever it is clicked.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框监听器
 */
public final class PublicDismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    public PublicDismissDialogListener(Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
