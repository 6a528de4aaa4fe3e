/*
 * Click listener that dismisses the dialog passed to its constructor on any click, holding nothing
 * else.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框监听类
 */
final class DismissDialogButtonListener implements View.OnClickListener {

    final Dialog dialog;

    DismissDialogButtonListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
