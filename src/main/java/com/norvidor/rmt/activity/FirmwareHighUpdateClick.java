/*
 * Click handler for the firmware update button. It asks networkUnit for the net state of the
 * current device's MAC address. Only state 1 shows the update_device_hint dialog, whose buttons
 * FirmwareHighUpdateConfirm handles. Every other state shows a toast asking the user to update
 * over the local network.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class FirmwareHighUpdateClick extends DelayedClickListener {
    final FirmwareHighUpdateActivity activity;

    FirmwareHighUpdateClick(FirmwareHighUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (RmtApplaction.networkUnit.getDeviceNetState(RmtApplaction.currentDevice.getDeviceMac()) == 1) {
            // The confirm listener gets this handler, so it can reach the activity through
            // owner.activity.
            AlertDialogs.showMessageRes(
            		activity, R.string.update_device_hint, new FirmwareHighUpdateConfirm(this));
            return;
        } else {
            AppHelper.showToastRes(activity, R.string.please_update_fimware_in_local);
            return;
        }
    }
}
