/*
 * Forwards the name typed in the dialog, together with the screen's device, to an IFTTT setup
 * screen picked by sensor type, then closes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class RmCustom1IftttNameCallback implements AlertDialogs.InputListener {
	final SelectRmCustom1Activity activity;
	final Intent intent;

	RmCustom1IftttNameCallback(SelectRmCustom1Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
    public final void onClick(String value) {
        intent.putExtra("INTENT_DEVICE", activity.device);
        intent.putExtra("INTENT_NAME", value);
        // The camera check comes first, then secure-series types; everything else falls through to
        // the generic IFTTT add screen.
        if (activity.sensorType==DeviceType.CAMERA) {
        	intent.setClass(activity, IPCSetIFTTTActivity.class);
        }else if(DeviceType.isSecureSerials(activity.sensorType)){
        	intent.setClass(activity, S1SelectCommandActivity.class);
        } else {
        	intent.setClass(activity, A1AddIFTTTActivity.class);
        }
        activity.startActivity(intent);
        // A null parent would throw here, before finish() is reached.
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
