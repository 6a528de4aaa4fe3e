/*
 * Background scan that waits for newly added devices after Wi-Fi configuration, reading the shared
 * RmtApplaction.deviceList, and hands the result to the UI thread unless the activity's destroyed
 * flag is set.
 */
package com.norvidor.rmt.activity;

import android.util.Log;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;

import java.util.ArrayList;
import java.util.List;

final class WifiConfigScanRunnable implements Runnable {

    final WifiConfigActivity activity;

    WifiConfigScanRunnable(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final List<ManageDevice> deviceList = new ArrayList<ManageDevice>();
        // Poll for newly added, reachable devices a few times before giving up
        for (int i = 0; (deviceList.isEmpty()) && (i <= 3); i++) {
            try {
                // Each pass sleeps 4 s first; i runs from 0 to 3, so there are at most four passes
                // (about 16 s), and a device found after the second sleep ends the loop at about 8
                // s.
                Thread.sleep(4000L);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
            for (final ManageDevice device : RmtApplaction.deviceList) {
                // A device counts when marked new and its net state is not 3; only the first pass
                // that finds any adds entries, so no device is listed twice.
                if ((device.isNews())
                        && (RmtApplaction.networkUnit.getDeviceNetState(device.getDeviceMac()) != 3)) {
                    deviceList.add(device);
                }
            }
            Log.i(">>>>>>Scan Thread", String.valueOf(i));
            // Checked after each pass so a closed screen stops the scan without posting to it.
            if (activity.destroyed) {
                return;
            }
        }
        if (!activity.destroyed) {
            activity.runOnUiThread(new WifiConfigScanDoneRunnable(this, deviceList));
        }
    }
}
