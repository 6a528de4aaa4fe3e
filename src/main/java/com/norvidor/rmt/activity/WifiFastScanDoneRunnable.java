/*
 * UI-thread step that ends a device scan on the fast config screen: it hides the animation, then
 * leaves for a device list chosen by the scan result.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.db.data.ManageDevice;

import java.util.List;

final class WifiFastScanDoneRunnable implements Runnable {

    final WifiFastScanRunnable scanRunnable;

    final List<ManageDevice> devices;

    WifiFastScanDoneRunnable(final WifiFastScanRunnable scanRunnable, final List<ManageDevice> devices) {
        this.scanRunnable = scanRunnable;
        this.devices = devices;
    }

    @Override
    public final void run() {
        scanRunnable.activity.hideConfigAnim();
        final Intent intent = new Intent();
        // An empty result goes to the general device list; one or more devices go to the
        // new-device list, which receives no extras here.
        if (devices.isEmpty()) {
            intent.setClass(scanRunnable.activity, DeviceListActivity.class);
        } else {
            intent.setClass(scanRunnable.activity, ConfigNewDeviceListActivity.class);
        }
        scanRunnable.activity.startActivity(intent);
        // Finishing removes the fast config screen from the back stack, so back does not return to
        // it.
        scanRunnable.activity.finish();
    }
}
