/*
 * Completes the Intent prepared by SelectRmTvActivity once the user names the command. It adds the
 * device and the name, picks the target screen from the activity's sensor value, starts that
 * screen with the roll animation and finishes the TV screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class TvSelectIntentListener implements AlertDialogs.InputListener {

    final SelectRmTvActivity activity;

    final Intent              intent;

    TvSelectIntentListener(
            final SelectRmTvActivity pActivity, final Intent pIntent) {
        this.activity = pActivity;
        this.intent = pIntent;
    }

    @Override
    public void onClick(final String pName) {
        // The whole device object is sent, not only its id, so the next screen receives it ready
        // to use.
        this.intent.putExtra("INTENT_DEVICE", this.activity.device);
        this.intent.putExtra("INTENT_NAME", pName);
        // CAMERA is checked first, then the secure series. Everything else goes to
        // A1AddIFTTTActivity.
        if (this.activity.sensor == DeviceType.CAMERA) {
            this.intent.setClass(this.activity, IPCSetIFTTTActivity.class);
        } else if (DeviceType.isSecureSerials(this.activity.sensor)) {
            this.intent.setClass(this.activity, S1SelectCommandActivity.class);
        } else {
            this.intent.setClass(this.activity, A1AddIFTTTActivity.class);
        }
        this.activity.startActivity(this.intent);
        // The transition is set through getParent(), the activity hosting this one, and finish
        // follows so the TV screen leaves the back stack.
        this.activity.getParent().overridePendingTransition(R.anim.roll,
                R.anim.roll_down);
        this.activity.finish();

    }
}
