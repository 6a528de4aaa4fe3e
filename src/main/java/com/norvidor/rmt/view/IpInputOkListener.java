/*
 * Confirm handler for an IP and port entry dialog. Both fields are checked against a dotted
 * four-group digit pattern. On any mismatch a format-error toast appears, the method returns, and
 * the dialog stays open. Only when both fields pass does it call the callback with request code 0
 * and the two texts, then dismiss.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.IpInputDialogs.IpInputCallback;

import java.util.regex.Pattern;

public final class IpInputOkListener implements OnClickListener {
	final EditText ipInput ;
	final Context context ;
	final EditText portInput ;
	final IpInputCallback callback ;
	final Dialog dialog ;
	
	public IpInputOkListener(EditText ipInput ,Context context ,EditText portInput ,IpInputCallback callback ,Dialog dialog) {
		this.ipInput = ipInput ;
		this.context = context ;
		this.portInput = portInput ;
		this.callback = callback ;
		this.dialog = dialog ;
	}
	
	@Override
	public final void onClick(View v) {
		// Each group may have one to three digits and there is no range check, so a group of 999
		// passes while text with only three groups fails.
		Pattern pip = Pattern .compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
		if(!pip.matcher(ipInput.getText().toString()).matches()){
			AppHelper.showToastRes(context, R.string.error_format);
			return ;
		}
		
		if(!pip.matcher(portInput.getText().toString()).matches()){
			AppHelper.showToastRes(context, R.string.error_format);
			return ;
		}
		
		callback.onClick(0 ,
				ipInput.getText().toString() ,
				portInput.getText().toString()) ;
		dialog.dismiss() ;
	}
}
