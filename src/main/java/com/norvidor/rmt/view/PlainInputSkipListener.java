/*
 * Skip handler for the two-field text dialog. It still reports both current texts, under request
 * code 1, then dismisses. That code is the only thing that separates a skip from
 * PlainInputOkListener's confirm, which sends 0.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.norvidor.rmt.view.PlainInputDialogs.PlainInputCallback;

public final class PlainInputSkipListener implements OnClickListener {
	
	final PlainInputCallback callback ;
	final EditText plainInput ;
	final EditText plainInput2 ;
	final Dialog dialog ;
	
	public PlainInputSkipListener(PlainInputCallback callback, EditText plainInput, EditText plainInput2,Dialog dialog) {
		this.callback = callback ;
		this.plainInput = plainInput ;
		this.plainInput2 = plainInput2 ;
		this.dialog = dialog ;
	}
	
	@Override
	public final void onClick(View v) {
		callback.onClick(1 ,
				plainInput.getText().toString() ,
				plainInput2.getText().toString()) ;
		dialog.dismiss();
	}
							
}
