/*
 * After the user names the command, saves the infrared bytes as a button through the activity. It
 * then opens AddSceneActivity with the button id, device id and name, and finishes this activity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class SelectAcSceneNameInputListener implements AlertDialogs.InputListener {
    final SelectAcActivity activity;
    final byte[]           irData;
    final Intent           intent;

    SelectAcSceneNameInputListener(SelectAcActivity activity, byte[] irData, Intent intent) {
        this.activity = activity;
        this.irData = irData;
        this.intent = intent;
    }

    @Override
    public final void onClick(String name) {
        ButtonData buttonData = activity.saveIrCode(irData);
        // When saveIrCode returns null, nothing is opened and this activity stays open.
        if (buttonData != null) {
            intent.putExtra("INTENT_ACTION", buttonData.getId());
            intent.putExtra("INTENT_DEVICE_ID", activity.device.getId());
            intent.putExtra("INTENT_NAME", name);
            intent.setClass(activity, AddSceneActivity.class);
            activity.startActivity(intent);
            activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
            activity.finish();
        }
    }

}
