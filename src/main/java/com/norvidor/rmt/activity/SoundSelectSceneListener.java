/*
 * Sends a chosen sound button to scene building. After the user names it, the button id, the
 * device id and the name go into the prepared Intent, which opens AddSceneActivity before this
 * screen finishes.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class SoundSelectSceneListener implements AlertDialogs.InputListener {

    final SelectRmSoundActivity activity;

    final Intent                intent;

    final ButtonData            button;

    SoundSelectSceneListener(final SelectRmSoundActivity pActivity,
            final Intent pIntent, final ButtonData pButton) {
        this.activity = pActivity;
        this.intent = pIntent;
        this.button = pButton;
    }

    @Override
    public void onClick(final String pName) {
        // Only ids travel here, for both the button and the device, whereas
        // SoundSelectIntentListener passes the whole device object.
        this.intent.putExtra("INTENT_ACTION", this.button.getId());
        this.intent.putExtra("INTENT_DEVICE_ID",
                this.activity.device.getId());
        this.intent.putExtra("INTENT_NAME", pName);
        this.intent.setClass(this.activity, AddSceneActivity.class);
        this.activity.startActivity(this.intent);
        this.activity.getParent().overridePendingTransition(R.anim.roll,
                R.anim.roll_down);
        this.activity.finish();

    }
}
