/*
 * On a click, replaces the dialog's content with the stored view and then passes the clicked view
 * to the DelayedClickListener, so the callback runs after the switch.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

public final class DialogContentSwitchCallbackListener implements View.OnClickListener {
	final Dialog dialog;
	final View contentView;
	final DelayedClickListener callback;
	
	public DialogContentSwitchCallbackListener(Dialog dialog, View view, DelayedClickListener listener) {
		this.dialog = dialog;
		this.contentView = view;
		this.callback = listener;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.setContentView(this.contentView);
		this.callback.doOnClick(v);
	}
}
