/*
 * Completes the Intent prepared by SelectRmSoundActivity once the user names the command. The
 * device and the name are added, the target screen is chosen by sensor type, and that screen is
 * started before this one finishes.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class SoundSelectIntentListener implements AlertDialogs.InputListener {

    final SelectRmSoundActivity activity;

    final Intent                intent;

    SoundSelectIntentListener(
            final SelectRmSoundActivity pActivity, final Intent pIntent) {
        this.activity = pActivity;
        this.intent = pIntent;
    }

    @Override
    public void onClick(final String pName) {
        this.intent.putExtra("INTENT_DEVICE", this.activity.device);
        this.intent.putExtra("INTENT_NAME", pName);
        // CAMERA goes to IPCSetIFTTTActivity and the secure series to S1SelectCommandActivity.
        // Every other type, A1 included, goes to A1AddIFTTTActivity.
        if (this.activity.sensorType == DeviceType.CAMERA) {
            this.intent.setClass(this.activity, IPCSetIFTTTActivity.class);
        } else if (DeviceType.isSecureSerials(this.activity.sensorType)) {
            this.intent.setClass(this.activity, S1SelectCommandActivity.class);
        } else {
            this.intent.setClass(this.activity, A1AddIFTTTActivity.class);
        }
        this.activity.startActivity(this.intent);
        // The roll animation is set through getParent(), the activity hosting this one, not on
        // this activity itself.
        this.activity.getParent().overridePendingTransition(R.anim.roll,
                R.anim.roll_down);
        this.activity.finish();

    }
}
