package com.norvidor.rmt.common;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;

/** Tells the user that an account request got no answer. */
final class NetworkErrorToast implements Runnable {
	final AccountUnit.AccountTask task;

	NetworkErrorToast(AccountUnit.AccountTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		AppHelper.showToastRes(RmtApplaction.appContext, R.string.err_network);
	}
}
