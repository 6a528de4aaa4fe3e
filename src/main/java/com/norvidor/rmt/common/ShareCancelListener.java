/*
 * Records a dialog cancel by setting cancelled on the owning CancelFlagHolderC; nothing here
 * clears that flag.
 */
package com.norvidor.rmt.common;

import android.content.DialogInterface;

final class ShareCancelListener implements DialogInterface.OnCancelListener {
	final AcSleepCurveManager.CancelFlagHolderC owner;
	ShareCancelListener(AcSleepCurveManager.CancelFlagHolderC owner){
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.cancelled = true;
	}
}
