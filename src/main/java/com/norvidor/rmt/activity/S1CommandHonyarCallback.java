/*
 * Device-update callback that opens SelectHonyarSlNewActivity for the ManageDevice it receives.
 * The intent carries the type of RmtApplaction.currentDevice, the updated device itself and a true
 * INTENT_FROM_EAIR flag.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class S1CommandHonyarCallback implements
        DeviceOperator.DeviceUpdateListener {
    final S1SelectCommandActivity activity;

    S1CommandHonyarCallback(S1SelectCommandActivity s1selectcommandactivity) {
        activity = s1selectcommandactivity;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice manageDevice) {
        Intent intent = new Intent();
        // RmtApplaction.currentDevice must be non-null when this fires. The sensor type comes from
        // that global device, not from the updated one passed in.
        intent.putExtra("INTENT_SENSOR",
                RmtApplaction.currentDevice.getDeviceType());
        intent.putExtra("INTENT_DEVICE", manageDevice);
        intent.putExtra("INTENT_FROM_EAIR", true);
        intent.setClass(activity, SelectHonyarSlNewActivity.class);
        activity.startActivity(intent);
    }
}
