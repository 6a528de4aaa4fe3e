/*
 * Records a dialog cancel by setting cancelled on the owning CancelFlagHolderB; nothing here
 * clears that flag.
 */
package com.norvidor.rmt.common;

import android.content.DialogInterface;

final class ShareProgressCancelListener implements DialogInterface.OnCancelListener {
	final AcSleepCurveManager.CancelFlagHolderB owner;
	ShareProgressCancelListener(AcSleepCurveManager.CancelFlagHolderB owner){
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.cancelled = true;
	}
}
