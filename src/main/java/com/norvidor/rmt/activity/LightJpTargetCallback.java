/*
 * Takes the name entered in a dialog, puts the whole device object and that name into the intent,
 * and opens the trigger screen that fits the sensor type.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class LightJpTargetCallback implements AlertDialogs.InputListener {
	
	final SelectRmLightJpActivity	activity;
	final Intent	intent;
	
	LightJpTargetCallback(SelectRmLightJpActivity light, Intent intent) {
		activity = light;
		this.intent = intent;
	}

	@Override
	public final void onClick(final String errCode) {
		intent.putExtra("INTENT_DEVICE", activity.device);
	    intent.putExtra("INTENT_NAME", errCode);
	    // CAMERA is checked before isSecureSerials, so a camera goes to IPCSetIFTTTActivity even
	    // if it would also pass that test; any other type lands on A1AddIFTTTActivity.
	    if (activity.sensorType == DeviceType.CAMERA) {
	        intent.setClass(activity, IPCSetIFTTTActivity.class);
	    }else if (DeviceType.isSecureSerials(activity.sensorType)) {
			intent.setClass(activity, S1SelectCommandActivity.class);
		}else{
	        intent.setClass(activity, A1AddIFTTTActivity.class);
	    }
	    activity.startActivity(intent);
	    activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
	}
}
