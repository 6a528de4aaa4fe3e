/*
 * Records a dialog cancel by setting cancelled on the owning CancelFlagHolderF; nothing here
 * clears that flag.
 */
package com.norvidor.rmt.common;

import android.content.DialogInterface;

final class TaskCancelListener implements DialogInterface.OnCancelListener {
	final AcSleepCurveManager.CancelFlagHolderF owner;
	TaskCancelListener(AcSleepCurveManager.CancelFlagHolderF owner){
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.cancelled = true;
	}
}
