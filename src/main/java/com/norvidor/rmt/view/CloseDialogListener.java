/*
 * Click listener that dismisses its constructor's dialog on any click and keeps no other state.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭监听类
 */
final class CloseDialogListener implements View.OnClickListener {
    final Dialog dialog;

    CloseDialogListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }


}
