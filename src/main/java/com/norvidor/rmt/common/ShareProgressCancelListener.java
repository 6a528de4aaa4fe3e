package com.norvidor.rmt.common;

import android.content.DialogInterface;

final class ShareProgressCancelListener implements DialogInterface.OnCancelListener {
	final AcSleepCurveUtils.CancelFlagHolderB owner;
	ShareProgressCancelListener(AcSleepCurveUtils.CancelFlagHolderB owner){
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		// This only sets the holder's flag; nothing here stops the running task.
		owner.cancelled = true;
	}
}
