/*
 * Puts the screen's device and the entered name on the intent, then opens the IFTTT setup screen
 * that matches the sensor type and finishes this one.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class RmCustom2IftttNameCallback implements AlertDialogs.InputListener {
	final SelectRmCustom2Activity activity;
	final Intent intent;

	RmCustom2IftttNameCallback(SelectRmCustom2Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
    public final void onClick(String value) {
        intent.putExtra("INTENT_DEVICE", activity.device);
        intent.putExtra("INTENT_NAME", value);
        // Camera sensors are checked first, then secure-series sensors; any other sensor type uses
        // the generic add screen.
        if (activity.sensorType==DeviceType.CAMERA) {
        	intent.setClass(activity, IPCSetIFTTTActivity.class);
        }else if(DeviceType.isSecureSerials(activity.sensorType)){
        	intent.setClass(activity, S1SelectCommandActivity.class);
        } else {
        	intent.setClass(activity, A1AddIFTTTActivity.class);
        }
        activity.startActivity(intent);
        // If getParent() returns null, this throws and finish() below does not run.
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
