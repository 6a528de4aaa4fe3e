/*
 * Sends the typed text down one of two paths of SelectSuperAcActivity: an IFTTT command tied to
 * serial, or a scene action without it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

/**
 * Receives the text typed in an AlertDialogs input and routes it by the activity's sensor type.
 */
final class DeviceSelectListener2 implements AlertDialogs.InputListener {
    final SelectSuperAcActivity activity;
    final String serial;

    DeviceSelectListener2(SelectSuperAcActivity activity, String serial) {
        this.activity = activity;
        this.serial = serial;
    }

    @Override
    public final void onClick(String value) {
        // A1, camera and secure-serial sensor types take the IFTTT path; every other type adds a
        // scene action, where serial is not used.
        if (activity.sensorType == DeviceType.A1 || activity.sensorType == DeviceType.CAMERA || DeviceType.isSecureSerials(activity.sensorType)) {
            SelectSuperAcActivity.addIftttCommand(activity, value, serial);
            return;
        } else {
            SelectSuperAcActivity.addSceneAction(activity, value);
            return;
        }
    }
}
