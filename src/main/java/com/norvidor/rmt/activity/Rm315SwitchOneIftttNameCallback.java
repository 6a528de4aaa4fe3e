/*
 * Takes the name typed into a dialog and forwards it, with the managed device, to the matching
 * IFTTT setup screen, then closes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class Rm315SwitchOneIftttNameCallback implements AlertDialogs.InputListener {
	final SelectRm315SwitchOneActivity activity;
	final Intent intent;

	Rm315SwitchOneIftttNameCallback(SelectRm315SwitchOneActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
    public final void onClick(String value) {
        intent.putExtra("INTENT_DEVICE", activity.manageDevice);
        intent.putExtra("INTENT_NAME", value);
        // Cameras go to the camera IFTTT screen, secure-series types go to command selection, and
        // every other type goes to the generic add screen.
        if (activity.sensorType==DeviceType.CAMERA) {
            intent.setClass(activity, IPCSetIFTTTActivity.class);
        }else if(DeviceType.isSecureSerials(activity.sensorType)){
            intent.setClass(activity, S1SelectCommandActivity.class);
        } else {
            intent.setClass(activity, A1AddIFTTTActivity.class);
        }
        activity.startActivity(intent);
        // The transition is set on getParent(), so a null parent would throw here.
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
