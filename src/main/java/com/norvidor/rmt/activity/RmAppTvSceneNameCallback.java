/*
 * Opens the add-scene screen with the selected button's id, the managed device's id and the name
 * typed in the dialog, then finishes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class RmAppTvSceneNameCallback implements AlertDialogs.InputListener {
	final SelectRmAppTvActivity activity;
	final Intent intent;
	final ButtonData buttonData;

	RmAppTvSceneNameCallback(SelectRmAppTvActivity activity, Intent intent, ButtonData buttonData) {
		this.activity = activity;
		this.intent = intent;
		this.buttonData = buttonData;
	}

	@Override
    public final void onClick(String value) {
        // The button id travels under the INTENT_ACTION key rather than as the button object.
        this.intent.putExtra("INTENT_ACTION", buttonData.getId());
        this.intent.putExtra("INTENT_DEVICE_ID", activity.manageDevice.getId());
        this.intent.putExtra("INTENT_NAME", value);
        this.intent.setClass(activity, AddSceneActivity.class);
        activity.startActivity(intent);
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
