/*
 * Takes the scene name entered in a dialog and opens the add-scene screen with it, then finishes
 * this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class Rm315SwitchOneSceneNameCallback implements AlertDialogs.InputListener {
	final SelectRm315SwitchOneActivity activity;
	final Intent intent;
	final ButtonData buttonData;

	Rm315SwitchOneSceneNameCallback(SelectRm315SwitchOneActivity activity, Intent intent,
			ButtonData buttonData) {
		this.activity = activity;
		this.intent = intent;
		this.buttonData = buttonData;
	}

	@Override
    public final void onClick(String value) {
        // Only ids are sent, the chosen button's id under INTENT_ACTION and the device id, whereas
        // the IFTTT path puts the whole device object.
        this.intent.putExtra("INTENT_ACTION", buttonData.getId());
        this.intent.putExtra("INTENT_DEVICE_ID", activity.manageDevice.getId());
        this.intent.putExtra("INTENT_NAME", value);
        this.intent.setClass(activity, AddSceneActivity.class);
        activity.startActivity(intent);
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
