/*
 * Receives the name typed into a dialog and opens AddSceneActivity for the chosen dish button,
 * passing the button id, the device id and that name, then closes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class DishSceneCallback implements AlertDialogs.InputListener {
	final SelectRmDishActivity	activity;
	final Intent	intent;
	final ButtonData	data;
	
	DishSceneCallback(SelectRmDishActivity act, Intent intent, ButtonData button) {
		activity = act;
		this.intent = intent;
		data = button;
	}

	@Override
	public final void onClick(final String errcode) {
		intent.putExtra("INTENT_ACTION", data.getId());
        intent.putExtra("INTENT_DEVICE_ID", activity.device.getId());
        intent.putExtra("INTENT_NAME", errcode);
        intent.setClass(activity, AddSceneActivity.class);
        // The roll transition is set on the parent activity, so this screen must be hosted in one,
        // and finish follows startActivity.
        activity.startActivity(intent);
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
	}
}
