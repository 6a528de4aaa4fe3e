/*
 * After the user names a command, wraps the generated infrared bytes in a CodeData and opens the
 * screen that adds it to an automation rule. The target screen depends on the sensor type, and the
 * intent comes from SelectAcSendCodeClickListener.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.view.AlertDialogs;

final class SelectAcIftttNameInputListener implements AlertDialogs.InputListener {
    final SelectAcActivity activity;
    final byte[]           irData;
    final Intent           intent;

    SelectAcIftttNameInputListener(SelectAcActivity activity, byte[] irData, Intent intent) {
        this.activity = activity;
        this.irData = irData;
        this.intent = intent;
    }

    @Override
    public final void onClick(String name) {
        CodeData data = new CodeData();
        data.setIrCode(irData);
        // The name travels only in the INTENT_NAME extra; the CodeData carries just the infrared
        // bytes.
        intent.putExtra("INTENT_CODE_DATA", data);
        intent.putExtra("INTENT_DEVICE", activity.device);
        intent.putExtra("INTENT_NAME", name);
        // Cameras go to IPCSetIFTTTActivity, secure-series sensors go to S1SelectCommandActivity,
        // and all others go to A1AddIFTTTActivity.
        if (activity.sensor == DeviceType.CAMERA) {
            intent.setClass(activity, IPCSetIFTTTActivity.class);
        } else if (DeviceType.isSecureSerials(activity.sensor)) {
            intent.setClass(activity, S1SelectCommandActivity.class);
        } else {
            intent.setClass(activity, A1AddIFTTTActivity.class);
        }
        activity.startActivity(intent);
        // The transition is applied to the parent activity, so this activity must be running
        // inside one.
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
    }

}
