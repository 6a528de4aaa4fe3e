/*
 * Turns the scene name typed in the dialog into an add-scene request carrying the button id, the
 * managed device's id and the name, then closes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class Rm315SwitchThreeSceneNameCallback implements AlertDialogs.InputListener {
	final SelectRm315SwitchThreeActivity activity;
	final Intent intent;
	final ButtonData buttonData;

	Rm315SwitchThreeSceneNameCallback(SelectRm315SwitchThreeActivity activity, Intent intent, ButtonData buttonData) {
		this.activity = activity;
		this.intent = intent;
		this.buttonData = buttonData;
	}

	@Override
    public final void onClick(String value) {
        this.intent.putExtra("INTENT_ACTION", this.buttonData.getId());
        this.intent.putExtra("INTENT_DEVICE_ID", activity.manageDevice.getId());
        this.intent.putExtra("INTENT_NAME", value);
        this.intent.setClass(activity, AddSceneActivity.class);
        activity.startActivity(intent);
        // If the parent is null this line throws, so the screen is not finished.
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
