/*
 * Takes the name entered in the rename dialog and sends the device to a trigger setup screen
 * chosen by the activity's sensor type, using the intent held by the parent runnable.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class IftttTargetCallback implements AlertDialogs.InputListener {
	final DishRenameRunnable	parent;
	
	IftttTargetCallback(DishRenameRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final String errcode) {
		parent.intent.putExtra("INTENT_DEVICE", parent.activity.device);
        parent.intent.putExtra("INTENT_NAME", errcode);
        // Camera sensors go to IPCSetIFTTTActivity, types accepted by isSecureSerials go to
        // S1SelectCommandActivity, and every other type falls through to A1AddIFTTTActivity.
        if (parent.activity.sensorType == DeviceType.CAMERA) {
            parent.intent.setClass(parent.activity, IPCSetIFTTTActivity.class);
        }else if (DeviceType.isSecureSerials(parent.activity.sensorType)) {
            parent.intent.setClass(parent.activity, S1SelectCommandActivity.class);
        }else{
            parent.intent.setClass(parent.activity, A1AddIFTTTActivity.class);
        }
        parent.activity.startActivity(parent.intent);
        parent.activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        parent.activity.finish();
	}
}
