/*
 * Once the user enters a scene name, launches AddSceneActivity with the selected light button's
 * id, the activity's device id and that name, then closes this selector.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class LightJpSceneCallback implements AlertDialogs.InputListener {
	
	final SelectRmLightJpActivity	activity;
	final Intent	intent;
	final ButtonData	data;
	
	LightJpSceneCallback(SelectRmLightJpActivity light, Intent intent, ButtonData button) {
		activity = light;
		this.intent = intent;
		data = button;
	}

	@Override
	public final void onClick(final String errCode) {
		intent.putExtra("INTENT_ACTION", data.getId());
        intent.putExtra("INTENT_DEVICE_ID", activity.device.getId());
        intent.putExtra("INTENT_NAME", errCode);
        intent.setClass(activity, AddSceneActivity.class);
        activity.startActivity(intent);
        // The animation goes through getParent(), so this selector must be embedded in a parent
        // activity; finish runs after startActivity.
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
	}
}
