package com.norvidor.rmt.common;

import android.content.DialogInterface;

final class LoadingCancelListener implements DialogInterface.OnCancelListener {
	final AccountUnit.AccountTask task;

	LoadingCancelListener(AccountUnit.AccountTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Marks the task so that onPostExecute drops its result.
		task.cancelled = true;
	}
}
