/*
 * Saves the learned bytes as a button through the control screen, then opens the add-scene screen
 * with that button's id, the device's id and the entered name.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class RmCurtainLearnedSceneCallback implements AlertDialogs.InputListener {
	final SelectRmCurtainControlActivity activity;
	final BLDevDataResult result;
	final Intent intent;

	RmCurtainLearnedSceneCallback(SelectRmCurtainControlActivity activity, BLDevDataResult result,
			Intent intent) {
		this.activity = activity;
		this.result = result;
		this.intent = intent;
	}

	@Override
    public final void onClick(String value) {
        ButtonData buttonData = activity.saveIrButton(result.getDataBytes());
        // When saving yields null, nothing further happens: no screen opens, this one stays, and
        // no message is shown here.
        if (buttonData != null) {
            intent.putExtra("INTENT_ACTION", buttonData.getId());
            intent.putExtra("INTENT_DEVICE_ID", activity.device.getId());
            intent.putExtra("INTENT_NAME", value);
            intent.setClass(activity, AddSceneActivity.class);
            activity.startActivity(intent);
            activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
            activity.finish();
        }
    }
}
