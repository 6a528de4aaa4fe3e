/*
 * Records a dialog cancel by setting cancelled on the owning CancelFlagHolderE; nothing here
 * clears that flag.
 */
package com.norvidor.rmt.common;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final AcSleepCurveManager.CancelFlagHolderE owner;
	DialogCancelListener(AcSleepCurveManager.CancelFlagHolderE owner){
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.cancelled = true;
	}
}
