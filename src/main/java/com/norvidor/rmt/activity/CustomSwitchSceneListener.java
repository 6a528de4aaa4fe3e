/*
 * Turns the device data received with a dialog input into a button and, if a button comes back,
 * opens the scene editor with it under the name the user typed.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class CustomSwitchSceneListener implements AlertDialogs.InputListener {
	final SelectRmCustomSwitchActivity	activity;
	final BLDevDataResult	result;
	final Intent	intent;
	
	CustomSwitchSceneListener(SelectRmCustomSwitchActivity act, BLDevDataResult re, Intent in) {
		activity = act;
		result = re;
		intent = in;
	}

	@Override
	public final void onClick(final String errCode) {
	    // A null return from createButtonWithCode skips everything below, so nothing is launched
	    // and this activity stays open.
	    ButtonData selectButton = activity.createButtonWithCode(result.getDataBytes());
        
	    if (selectButton != null) {
           
            // The button id and the managed device id are read from PlcHomeActivity's static
            // field, and the entered text arrives in the parameter errCode.
            intent.putExtra("INTENT_ACTION", selectButton.getId());
            intent.putExtra("INTENT_DEVICE_ID", PlcHomeActivity.mManageDevice.getId());
            intent.putExtra("INTENT_NAME", errCode);
            intent.setClass(activity, AddSceneActivity.class);
            activity.startActivity(intent);
            // The transition goes through getParent(), so this activity must run embedded in a
            // parent activity.
            activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
            activity.finish();
        }
	}
}
