/*
 * Opens the add-scene screen with the chosen button's id, the device's id and the name entered in
 * the dialog, and then finishes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class RmCustom2SceneNameCallback implements AlertDialogs.InputListener {
	final SelectRmCustom2Activity activity;
	final Intent intent;
	final ButtonData button;

	RmCustom2SceneNameCallback(SelectRmCustom2Activity activity, Intent intent, ButtonData button) {
		this.activity = activity;
		this.intent = intent;
		this.button = button;
	}

	@Override
    public final void onClick(String value) {
        // Only the button's id is put on the intent, under INTENT_ACTION, rather than the
        // ButtonData itself.
        this.intent.putExtra("INTENT_ACTION", this.button.getId());
        this.intent.putExtra("INTENT_DEVICE_ID", activity.device.getId());
        this.intent.putExtra("INTENT_NAME", value);
        this.intent.setClass(activity, AddSceneActivity.class);
        activity.startActivity(intent);
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
