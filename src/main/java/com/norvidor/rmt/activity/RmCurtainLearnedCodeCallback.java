/*
 * After a code is learned, wraps the learned bytes in a new CodeData. It sends that, the device
 * and the name typed in the dialog to the IFTTT setup screen chosen by sensor type.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.view.AlertDialogs;

final class RmCurtainLearnedCodeCallback implements AlertDialogs.InputListener {
	final SelectRmCurtainControlActivity activity;
	final BLDevDataResult result;
	final Intent intent;

	RmCurtainLearnedCodeCallback(SelectRmCurtainControlActivity activity,
			BLDevDataResult result, Intent intent) {
		this.activity = activity;
		this.result = result;
		this.intent = intent;
	}

	@Override
    public final void onClick(String value) {
        // The learned code is only carried in the intent, not saved; the scene callback saves it
        // as a button first.
        CodeData codeData = new CodeData();
        codeData.setIrCode(result.getDataBytes());
        this.intent.putExtra("INTENT_CODE_DATA", codeData);
        this.intent.putExtra("INTENT_DEVICE", activity.device);
        this.intent.putExtra("INTENT_NAME", value);
        // Cameras get the camera IFTTT screen, secure-series sensors get command selection, and
        // any other type gets the generic add screen.
        if (activity.sensorType==DeviceType.CAMERA) {
        	this.intent.setClass(activity, IPCSetIFTTTActivity.class);
        }else if(DeviceType.isSecureSerials(activity.sensorType)){
        	this.intent.setClass(activity, S1SelectCommandActivity.class);
        }else{
        	this.intent.setClass(activity, A1AddIFTTTActivity.class);
        }
        activity.startActivity(intent);
        // Unlike the other name callbacks, this one never calls finish(), so the control screen
        // stays beneath the new one.
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
    }
}
