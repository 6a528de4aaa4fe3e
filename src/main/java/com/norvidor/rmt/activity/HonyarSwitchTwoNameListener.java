/*
 * Finishes a two-gang switch command once the user names it. It encodes the chosen switch and
 * state with the activity's dataParser, then packs the bytes, device and name into an intent. The
 * intent opens the IFTTT screen that matches the activity's sensorType, and the activity finishes.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class HonyarSwitchTwoNameListener implements AlertDialogs.InputListener {

    final SelectHonyarSwitchTwoActivity activity;

    final int switchIndex;

    final int switchState;

    HonyarSwitchTwoNameListener(SelectHonyarSwitchTwoActivity activity,
                                int switchIndex, int switchState) {
        this.activity = activity;
        this.switchIndex = switchIndex;
        this.switchState = switchState;
    }

    @Override
    public final void onClick(String deviceName) {
        // Both values are fixed when this listener is built. The status menus pick switch index 0
        // or 1 with state 0 or 1, and the on and off buttons use index 2.
        byte[] data = activity.dataParser.honyWellSwitchControl(switchIndex,
                switchState);
        Intent intent = new Intent();
        intent.putExtra("INTENT_CODE_DATA", data);
        intent.putExtra("INTENT_DEVICE", activity.device);
        intent.putExtra("INTENT_NAME", deviceName);
        // All checks read this activity's sensorType.
        if (activity.sensorType == DeviceType.A1) {
            intent.setClass(activity, A1AddIFTTTActivity.class);
        } else if (DeviceType.isSecureSerials(activity.sensorType)) {
            intent.setClass(activity, S1AddIFTTTActivity.class);
        } else if (activity.sensorType == DeviceType.CAMERA) {
            intent.setClass(activity, IPCSetIFTTTActivity.class);
        }
        // The next screen is started before finish(), and the roll transition is applied to that
        // change.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
