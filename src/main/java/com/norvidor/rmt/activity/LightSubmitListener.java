/*
 * Runs once the user enters a name in the save dialog. It asks the activity's lightParser to turn
 * lightInfo into command bytes and packs those bytes, the device and the name into an Intent. It
 * then picks the next screen by sensor type, starts it with the roll animation and finishes the
 * light screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class LightSubmitListener implements AlertDialogs.InputListener {

    final SelectSmartLightActivity activity;

    LightSubmitListener(final SelectSmartLightActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onClick(final String pName) {
        // The bytes are built from lightInfo as it stands at the moment of this tap, so later
        // edits to lightInfo do not reach this Intent.
        final byte[] cmdData = this.activity.lightParser
                .setLightInfo(this.activity.lightInfo);
        final Intent intent = new Intent();
        intent.putExtra("INTENT_CODE_DATA", cmdData);
        intent.putExtra("INTENT_DEVICE", this.activity.device);
        intent.putExtra("INTENT_NAME", pName);
        // The checks read the activity's sensor type, the same three types that showSaveDialog
        // lets through.
        if (this.activity.sensorType == DeviceType.A1) {
            intent.setClass(this.activity, A1AddIFTTTActivity.class);
        } else if (DeviceType.isSecureSerials(this.activity.sensorType)) {
            intent.setClass(this.activity, S1SelectCommandActivity.class);
        } else if (this.activity.sensorType == DeviceType.CAMERA) {
            intent.setClass(this.activity, IPCSetIFTTTActivity.class);
        }
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.roll,
                R.anim.roll_down);
        // finish comes after startActivity and the transition, so the light editor leaves the back
        // stack once the next screen is on its way.
        this.activity.finish();

    }
}
