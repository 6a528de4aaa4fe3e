/*
 * Tracks one switch-command send for the line-3 activity. onStart marks the activity busy and
 * shows the progress bar, and onResult clears both. On success it then records the mode as the
 * last key, and otherwise it shows an error toast.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class Tc3Line3SendCallback implements SendCallback {
	final Tc3Line3Activity activity;
	/**
	 * Command mode that is saved as the last key only after a send succeeds.
	 */
	final int mode;

	Tc3Line3SendCallback(Tc3Line3Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onStart() {
		activity.busy = true;
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(SendDataResultInfo result) {
		// busy is cleared and the progress bar is hidden on every outcome.
		activity.busy = false;
		activity.progressBar.setVisibility(View.GONE);
		if (result != null) {
			if (result.resultCode == 0) {
				activity.progressBar.setVisibility(View.GONE);
				Tc3Line3Activity.saveLastKey(activity, mode);
			} else {
				// A non-zero result code is turned into a readable message through
				// ErrorCodeMessages.
				AppHelper.showToast((Context) activity.mActivity, ErrorCodeMessages.getErrorMessage(activity.mActivity, result.resultCode));
			}
		} else {
			// A null result is reported as a network error.
			AppHelper.showToastRes(activity.mActivity, R.string.err_network);
		}
	}

}
