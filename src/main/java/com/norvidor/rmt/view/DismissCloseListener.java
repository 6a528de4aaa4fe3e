/*
 * Click listener that closes the dialog given at construction, whatever view was tapped; it keeps
 * no other state.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭监听类
 */
final class DismissCloseListener implements View.OnClickListener {
    final Dialog dialog;
    DismissCloseListener(Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View arg0) {
        dialog.dismiss();
    }
}
