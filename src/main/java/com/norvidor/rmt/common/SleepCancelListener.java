/*
 * Records a dialog cancel by setting cancelled on the owning CancelFlagHolderG; nothing here
 * clears that flag.
 */
package com.norvidor.rmt.common;

import android.content.DialogInterface;

final class SleepCancelListener implements DialogInterface.OnCancelListener {
	final AcSleepCurveManager.CancelFlagHolderG owner;
	SleepCancelListener(AcSleepCurveManager.CancelFlagHolderG owner){
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.cancelled = true;
	}
}
