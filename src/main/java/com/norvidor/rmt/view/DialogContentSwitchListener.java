/*
 * On a click, replaces the dialog's whole content with the view given at construction; the clicked
 * view itself is not used.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

public final class DialogContentSwitchListener implements View.OnClickListener {
	final Dialog dialog;
	final View contentView;
	
	public DialogContentSwitchListener(Dialog dialog, View view) {
		this.dialog = dialog;
		this.contentView = view;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.setContentView(this.contentView);
	}
}
