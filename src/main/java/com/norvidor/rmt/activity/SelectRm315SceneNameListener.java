/*
 * Sends a chosen RM315 button to scene creation once the scene is named. The button's id as
 * INTENT_ACTION, the device id and the name are added to the supplied intent, which opens
 * AddSceneActivity. The transition goes through the parent activity, and then this activity
 * finishes.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class SelectRm315SceneNameListener implements AlertDialogs.InputListener {

	final SelectRm315Activity activity;

	final ButtonData button;

	final Intent intent;

	SelectRm315SceneNameListener(SelectRm315Activity activity, Intent intent,
			ButtonData button) {
		this.activity = activity;
		this.intent = intent;
		this.button = button;
	}

	@Override
	public final void onClick(String sceneName) {
		intent.putExtra("INTENT_ACTION", button.getId());
		intent.putExtra("INTENT_DEVICE_ID", activity.device.getId());
		intent.putExtra("INTENT_NAME", sceneName);
		intent.setClass(activity, AddSceneActivity.class);
		activity.startActivity(intent);
		activity.getParent().overridePendingTransition(R.anim.roll,
				R.anim.roll_down);
		activity.finish();
	}
}
