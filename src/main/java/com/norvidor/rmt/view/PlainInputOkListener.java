/*
 * Confirm handler for a two-field text dialog. It passes both texts to the callback exactly as
 * entered, with no checks, under request code 0, then dismisses. The callback runs before
 * dismissal, so it can still read the dialog's fields.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.norvidor.rmt.view.PlainInputDialogs.PlainInputCallback;

public final class PlainInputOkListener implements OnClickListener {
	
	final PlainInputCallback callback ;
	final EditText plainInput ;
	final EditText plainInput2 ;
	final Dialog dialog ;
	
	public PlainInputOkListener(PlainInputCallback callback, EditText plainInput, EditText plainInput2,Dialog dialog) {
		this.callback = callback ;
		this.plainInput = plainInput ;
		this.plainInput2 = plainInput2 ;
		this.dialog = dialog ;
	}
	
	@Override
	public final void onClick(View v) {
		callback.onClick(0, plainInput.getText().toString(), plainInput2.getText().toString()) ;
		dialog.dismiss() ;
	}
}
