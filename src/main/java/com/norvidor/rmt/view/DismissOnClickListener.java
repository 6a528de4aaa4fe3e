/*
 * Click listener that closes the dialog handed to its constructor on any click, with no further
 * state.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框监听类
 */
final class DismissOnClickListener implements View.OnClickListener {

    final Dialog dialog;

    DismissOnClickListener(Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
