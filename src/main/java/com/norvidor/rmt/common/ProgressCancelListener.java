/*
 * Records a dialog cancel by setting cancelled on the owning QueryStateTask; nothing here clears
 * that flag.
 */
package com.norvidor.rmt.common;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final AcSleepCurveManager.QueryStateTask owner;
	ProgressCancelListener(AcSleepCurveManager.QueryStateTask owner){
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.cancelled = true;
	}
}
