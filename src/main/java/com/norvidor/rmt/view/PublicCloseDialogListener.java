/*
 * Public click listener, usable outside this package, that dismisses the dialog given at
 * construction on any click.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭监听器
 */
public final class PublicCloseDialogListener implements View.OnClickListener {

	final Dialog dialog;

	public PublicCloseDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
