/*
 * Opens the add-scene screen with the id of the button at the stored position, the device id and
 * the entered name, then finishes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class RmCustom1SceneNameCallback implements AlertDialogs.InputListener {
	final SelectRmCustom1Activity activity;
	final Intent intent;
	final int position;

	RmCustom1SceneNameCallback(SelectRmCustom1Activity activity, Intent intent, int position) {
		this.activity = activity;
		this.intent = intent;
		this.position = position;
	}

	@Override
    public final void onClick(String value) {
        // The button is looked up when the name is confirmed, so activity.buttons must still hold
        // that position; otherwise get throws.
        intent.putExtra("INTENT_ACTION", activity.buttons.get(position).getId());
        intent.putExtra("INTENT_DEVICE_ID", activity.device.getId());
        intent.putExtra("INTENT_NAME", value);
        intent.setClass(activity, AddSceneActivity.class);
        activity.startActivity(intent);
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }

}
