/*
 * Sends the entered name and the managed device to the IFTTT setup screen that fits the sensor
 * type, then finishes the current screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class RmAppTvIftttNameCallback implements AlertDialogs.InputListener {
	final SelectRmAppTvActivity activity;
	final Intent intent;

	RmAppTvIftttNameCallback(SelectRmAppTvActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
    public final void onClick(String value) {
        intent.putExtra("INTENT_DEVICE", activity.manageDevice);
        intent.putExtra("INTENT_NAME", value);
        // Camera sensors take the camera IFTTT screen, secure-series sensors take command
        // selection, and all others use the generic add screen.
        if (activity.sensorType==DeviceType.CAMERA) {
        	intent.setClass(activity, IPCSetIFTTTActivity.class);
        }else if(DeviceType.isSecureSerials(activity.sensorType)){
        	intent.setClass(activity, S1SelectCommandActivity.class);
        } else {
        	intent.setClass(activity, A1AddIFTTTActivity.class);
        }
        activity.startActivity(intent);
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        // Finishing comes after starting the next screen, so the user cannot navigate back to this
        // one.
        activity.finish();
    }
}
