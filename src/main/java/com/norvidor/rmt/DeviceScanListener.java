/*
 * Takes each device reported by the network scan, drops those that fail the region check, and then
 * either passes allowed devices to the application on the main thread or, when a guide is needed,
 * opens the MAC white-list guide for that device. The whitelist and guide decisions are made by
 * static RmtApplaction checks.
 */
package com.norvidor.rmt;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.com.broadlink.blnetworkunit.ScanDevice;
import cn.com.broadlink.blnetworkunit.ScanDeviceListener;

import com.norvidor.rmt.activity.MacWhiteGuideActivity;

final class DeviceScanListener implements ScanDeviceListener {

    final RmtApplaction application;
    // The device list is read on the main thread, so found devices are handed to it there.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    DeviceScanListener(RmtApplaction application) {
    	this.application = application;
    }

    @Override
    public final void deviceInfoCallBack(final ScanDevice device) {
        // A missing name becomes an empty string, so the log line and the INTENT_NAME extra carry
        // "" rather than null.
        if (device != null && device.deviceName == null) {
            device.deviceName = "";
        }
        if (device != null && RmtApplaction.checkRegion(device)) {
            Log.e("---------->scanDevice",
                    device.deviceName + " : " + device.mac + "\ntype:" + device.deviceType + "\nid: " + device.id);
            // Allowed devices go to the application; the guide is considered only for devices that
            // are not allowed.
            if (RmtApplaction.isScanDeviceAllowed(device)) {
            	mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        application.onDeviceScanned(device);
                    }
                });
            } else if (RmtApplaction.isMacWhiteGuideNeeded(application)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String mac = device.mac;
				// The guide flag is stored per device under "macWhiteShowGuidePage" plus the MAC
				// and defaults to true, so the guide is skipped only once that key has been set to
				// false.
				if (!RmtApplaction.settingUnit.prefs.getBoolean("macWhiteShowGuidePage" + mac,
						true))
					return;
                intent.putExtra("INTENT_DEVICE", device.mac);
                intent.putExtra("INTENT_NAME", device.deviceName);
                intent.setClass(RmtApplaction.appContext, MacWhiteGuideActivity.class);
                application.startActivity(intent);
            }
        }
    }
}
