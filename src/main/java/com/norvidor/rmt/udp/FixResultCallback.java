/*
 * Handles progress and result for a fix send. onStart shows a custom send dialog, and onResult
 * closes it, then uses a yes/no dialog to ask whether the fix worked, passing the answer to
 * FixResultDialogListener.
 */
package com.norvidor.rmt.udp;

import android.app.Dialog;
import android.view.LayoutInflater;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final
class FixResultCallback implements SendCallback {

	FixResultCallback(RemoteSender remoteSender, SendDataResultInfo resultInfo, byte[] data, SendCallback callback) {
		super();

		this.owner = remoteSender;
		this.resultInfo = resultInfo;
		this.data = data;
		this.callback = callback;

	}

	final public void onStart() {
		dialog = AlertDialogs.showCustomView(owner.context, R.string.send_commod, LayoutInflater.from(owner.context).inflate(
				R.layout.bl_rm_send_test_layout, null), null, false, true, null, null);
	}

	final public void onResult(SendDataResultInfo result) {
		// Relies on onStart having run first, since dialog is only set there.
		dialog.dismiss();
		AlertDialogs.showYesNo(owner.context, R.string.fix_result_hint, R.string.fix_button_result, new FixResultDialogListener(this));

	}

	/**
	 * Assigned in onStart and dismissed in onResult.
	 */
	Dialog				dialog;

	final RemoteSender	owner;
	final SendDataResultInfo	resultInfo;
	final byte[]			data;
	final SendCallback	callback;

}
