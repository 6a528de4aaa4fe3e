/*
 * Receives the name entered in the dialog and sends it, along with the managed device, to an IFTTT
 * setup screen chosen by sensor type, then finishes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class Rm315SwitchThreeIftttNameCallback implements AlertDialogs.InputListener {
	final SelectRm315SwitchThreeActivity activity;
	final Intent intent;

	Rm315SwitchThreeIftttNameCallback(SelectRm315SwitchThreeActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
    public final void onClick(String value) {
        intent.putExtra("INTENT_DEVICE", activity.manageDevice);
        intent.putExtra("INTENT_NAME", value);
        // The checks run in order: camera first, then secure-series types, and any other type
        // falls back to the generic IFTTT add screen.
        if (activity.sensorType==DeviceType.CAMERA) {
            intent.setClass(activity, IPCSetIFTTTActivity.class);
        }else if(DeviceType.isSecureSerials(activity.sensorType)){
            intent.setClass(activity, S1SelectCommandActivity.class);
        } else {
            intent.setClass(activity, A1AddIFTTTActivity.class);
        }
        activity.startActivity(intent);
        // A null parent from getParent() would throw before finish() runs.
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
