/*
 * Sends the entered name and the screen's device to the IFTTT setup screen chosen by sensor type,
 * then finishes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class RmCustomAcIftttNameCallback implements AlertDialogs.InputListener {
	final SelectRmCustomAcActivity activity;
	final Intent intent;

	RmCustomAcIftttNameCallback(SelectRmCustomAcActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
    public final void onClick(String value) {
        intent.putExtra("INTENT_DEVICE", activity.device);
        intent.putExtra("INTENT_NAME", value);
        // Camera goes to the camera IFTTT screen and secure-series goes to command selection;
        // every remaining type uses the generic IFTTT add screen.
        if (activity.sensorType==DeviceType.CAMERA) {
        	intent.setClass(activity, IPCSetIFTTTActivity.class);
        }else if(DeviceType.isSecureSerials(activity.sensorType)){
        	intent.setClass(activity, S1SelectCommandActivity.class);
        } else {
        	intent.setClass(activity, A1AddIFTTTActivity.class);
        }
        activity.startActivity(intent);
        // The transition call needs a non-null parent; otherwise it throws before finish().
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
