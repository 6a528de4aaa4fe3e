/*
 * Acts on the user's answer about a fix. Yes (0) puts the sent data into the stored result and
 * passes it to the original callback. Any other answer resends only while the owner's retryCount
 * is zero or below.
 */
package com.norvidor.rmt.udp;

import com.norvidor.rmt.view.AlertDialogs;

final
class FixResultDialogListener implements AlertDialogs.ButtonListener {

	FixResultDialogListener(FixResultCallback fixResultCallback) {
		super();
		this.resultCallback = fixResultCallback;
	}

	final public void onClick(int which) {
		if (which == 0) {
			this.resultCallback.resultInfo.data = this.resultCallback.data;
			this.resultCallback.callback.onResult(this.resultCallback.resultInfo);
		} else if (this.resultCallback.owner.retryCount <= 0) {
			RemoteSender.resend(this.resultCallback.owner, this.resultCallback.resultInfo, this.resultCallback.callback, this.resultCallback.data);
		}
	}

	final FixResultCallback	resultCallback;

}
