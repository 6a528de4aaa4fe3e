/*
 * Click listener that closes the dialog it was built with, whichever view was clicked; it holds no
 * other state.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭监听类
 */
final class CloseDialogButtonListener implements View.OnClickListener {

    final Dialog dialog;

    CloseDialogButtonListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
