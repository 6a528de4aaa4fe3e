/*
 * Skip handler for the IP dialog. It reports request code 1 with the current ip and port texts,
 * unchecked and possibly empty, then dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.norvidor.rmt.view.IpInputDialogs.IpInputCallback;

public final class IpInputSkipListener implements OnClickListener {
	
	final IpInputCallback callback ;
	final EditText ipInput ;
	final EditText portInput ;
	final Dialog dialog ;
	
	public IpInputSkipListener(IpInputCallback callback, EditText ipInput ,EditText portInput,Dialog dialog) {
		this.callback = callback ;
		this.ipInput = ipInput ;
		this.portInput = portInput ;
		this.dialog = dialog ;
	}
	
	@Override
	public final void onClick(View v) {
		// Code 1 lets the shared callback tell a skip from a confirm, which sends 0.
		callback.onClick(1 ,
				ipInput.getText().toString() ,
				portInput.getText().toString()) ;
		dialog.dismiss();
	}
							
}
