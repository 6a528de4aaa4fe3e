/*
 * Click handler for the test dialog's button. It sends the stored command data through the owner's
 * SendTask and passes progress to a TestResultCallback. TestResultCallback and
 * TestResultDialogListener read its fields to relabel the button, close the dialog, and then
 * report or resend.
 */
package com.norvidor.rmt.udp;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.view.DelayedClickListener;

final
class TestButtonClickListener extends DelayedClickListener {

	TestButtonClickListener(RemoteSender remoteSender, Button button, Dialog dialog, SendDataResultInfo resultInfo,
			byte[] data, SendCallback callback) {
		super();

		this.owner = remoteSender;
		this.button = button;
		this.dialog = dialog;
		this.resultInfo = resultInfo;
		this.data = data;
		this.callback = callback;
	}

	@Override
	final public void doOnClick(View view) {
		SendCallback testResultCallback = new TestResultCallback(this);
		owner.new SendTask(testResultCallback).execute(data);
	}

	final RemoteSender	owner;
	final Button		button;

	final Dialog		dialog;

	final SendDataResultInfo	resultInfo;
	final byte[]			data;
	final SendCallback	callback;

}
