/*
 * Starts the listener's CancelFlagHolderG once a load reports back, ignoring the result value; on
 * API 11 and up it runs on the shared AcSleepCurveManager executor.
 */
package com.norvidor.rmt.common;

import android.os.Build;

final class ExecutorTaskStarter implements AcSleepCurveManager.LoadCallback {
	final ExecuteTaskClickListener owner;

	ExecutorTaskStarter(ExecuteTaskClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onResult(int result) {
		if (Build.VERSION.SDK_INT >= 11) {
			owner.callback.executeOnExecutor(AcSleepCurveManager.executor, new Void[0]);
		} else {
			owner.callback.execute(new Void[0]);
		}
	}
}
