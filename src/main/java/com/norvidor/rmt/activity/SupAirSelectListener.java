/*
 * Routes a named save by sensor type. For A1, CAMERA or the secure series, the entered name goes
 * to addIftttCommand together with the name given at construction. Every other type goes to
 * addSceneAction.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class SupAirSelectListener implements AlertDialogs.InputListener {

    final SelectSupAirActivity activity;

    /**
     * Name fixed when the listener is made and passed as the third argument of addIftttCommand;
     * the scene path does not use it.
     */
    final String                name;

    SupAirSelectListener(final SelectSupAirActivity pActivity,
            final String pName) {
        this.activity = pActivity;
        this.name = pName;
    }

    @Override
    public void onClick(final String pName) {
        if (this.activity.sensorType == DeviceType.A1 || this.activity.sensorType == DeviceType.CAMERA || DeviceType.isSecureSerials(this.activity.sensorType)) {
            SelectSupAirActivity.addIftttCommand(this.activity, pName, this.name);
        } else {
            SelectSupAirActivity.addSceneAction(this.activity, pName);
        }
    }
}
