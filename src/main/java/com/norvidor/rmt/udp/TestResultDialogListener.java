/*
 * Acts on the user's answer about a test. Yes (0) stores the sent data in the kept result and
 * reports it to the original callback, and any other answer resends.
 */
package com.norvidor.rmt.udp;

import com.norvidor.rmt.view.AlertDialogs;

final
class TestResultDialogListener implements AlertDialogs.ButtonListener {

	TestResultDialogListener(TestResultCallback resultCallback) {
		this.resultCallback = resultCallback;
	}

	final public void onClick(int which) {
		// 成功
		if (which == 0) {
			this.resultCallback.clickListener.resultInfo.data = this.resultCallback.clickListener.data;
			this.resultCallback.clickListener.callback.onResult(this.resultCallback.clickListener.resultInfo);
		} else {
			// The fix path checks retryCount instead of clearing it; here retryCount is reset to
			// zero before every resend.
			this.resultCallback.clickListener.owner.retryCount = 0;
			RemoteSender.resend(this.resultCallback.clickListener.owner, this.resultCallback.clickListener.resultInfo, this.resultCallback.clickListener.callback, this.resultCallback.clickListener.data);
		}
	}

	final TestResultCallback	resultCallback;

}
