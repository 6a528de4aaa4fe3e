/*
 * Reacts to a test send. onStart relabels the button, and onResult closes the test dialog, then
 * uses a yes/no dialog to ask whether the test worked, passing the answer to
 * TestResultDialogListener.
 */
package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final
class TestResultCallback implements SendCallback {

	TestResultCallback(TestButtonClickListener clickListener) {
		this.clickListener = clickListener;
	}

	final public void onStart() {
		clickListener.button.setText(R.string.controling);
	}

	final public void onResult(SendDataResultInfo resultInfo) {

		clickListener.dialog.dismiss();

		AlertDialogs.showYesNo(clickListener.owner.context, R.string.test_result_hint, R.string.test_button_result,
				new TestResultDialogListener(this));
	}

	final TestButtonClickListener	clickListener;

}
