/*
 * Public click listener for use outside the package that dismisses its constructor's dialog on any
 * click.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框监听类
 */
public final class PublicDismissOnClickListener implements View.OnClickListener {
	final Dialog dialog;

	public PublicDismissOnClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
