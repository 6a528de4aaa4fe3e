/*
 * Device update callback for the select screen that opens SelectHonyarSlNewActivity with the
 * updated device and two more intent extras.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;

final class SelectHonyarSlListener implements DeviceUpdateListener {
    final A1SelectDeviceAvtivity activity;

    SelectHonyarSlListener(A1SelectDeviceAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device) {
        Intent intent = new Intent();
        // INTENT_SENSOR takes the type of the global current device, not of the updated device,
        // which goes in INTENT_DEVICE.
        intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
        intent.putExtra("INTENT_DEVICE", device);
        intent.putExtra("INTENT_FROM_EAIR", true);
        intent.setClass(this.activity, SelectHonyarSlNewActivity.class);
        this.activity.startActivity(intent);
    }
}
