/*
 * When the dialog button at index 0 is pressed, runs a new CancelFlagHolderF with argument 0; when
 * that reports back, ExecutorTaskStarter starts callback. Other indices do nothing.
 */
package com.norvidor.rmt.common;

import com.norvidor.rmt.view.AlertDialogs;

final class ExecuteTaskClickListener implements AlertDialogs.ButtonListener {
	final AcSleepCurveManager owner;
	final AcSleepCurveManager.CancelFlagHolderG callback;

	ExecuteTaskClickListener(AcSleepCurveManager owner, AcSleepCurveManager.CancelFlagHolderG callback) {
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void onClick(int index) {
		switch (index) {
		case 0:
			AcSleepCurveManager.CancelFlagHolderF cancelFlag = owner.new CancelFlagHolderF(
					new ExecutorTaskStarter(this));
			cancelFlag.execute(0);
			break;
		default:
			break;
		}
	}
}
