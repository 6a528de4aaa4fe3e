/*
 * For each PLC device in mDeviceList, looks for a managed device in RmtApplaction.deviceList with
 * the same MAC. If none matches, it looks in mBlackList instead. Which list matched, together with
 * the device's getO() value, decides which of the two totals the device adds to.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.plc.data.PLCBlackInfo;
import com.norvidor.rmt.plc.data.PLCDeviceInfo;

import java.util.Iterator;

/**
 * Counts PlcHomeActivity.mDeviceList entries into two totals and shows them. It sets TextViews, so
 * it must run on the UI thread.
 */
final class CountUpdater implements Runnable {
    final PlcHomeActivity.LoadDevicesThread host;

    CountUpdater(PlcHomeActivity.LoadDevicesThread thread) {
        host = thread;
    }

    @Override
    public final void run() {
        int dnaOnline = 0;
        int ebaInstall = 0;
        for (int i = 0; i < PlcHomeActivity.mDeviceList.size(); i++) {
            PLCDeviceInfo device = PlcHomeActivity.mDeviceList.get(i);
            boolean isInDevices = false;
            final Iterator<ManageDevice> devicesIterator = RmtApplaction.deviceList.iterator();
            while (true) {
                if (!devicesIterator.hasNext()) {
                    break;
                } else {
                    final ManageDevice mnDevice = devicesIterator.next();
                    // Managed MACs pass through AppHelper.formatMacAddress before the compare,
                    // while getM() and the blacklist MACs are compared as stored.
                    final String mac = AppHelper.formatMacAddress(mnDevice.getDeviceMac());
                    if (!device.getM().equals(mac)) {
                        continue;
                    }
                    isInDevices = true;
                    // A managed device counts toward dnaOnline only when getO() is 1, and the
                    // first MAC match ends the search either way.
                    if (device.getO() == 1) {
                        dnaOnline++;
                    }
                    break;
                }
            }
            boolean isInBalcklist = false;
            // The blacklist is searched only for devices that no managed device matched.
            if (!isInDevices) {
                final Iterator<PLCBlackInfo> blackIterator = PlcHomeActivity.mBlackList.iterator();
                while (true) {
                    if (!blackIterator.hasNext()) {
                        break;
                    } else {
                        final PLCBlackInfo black = blackIterator.next();
                        if (!device.getM().equals(black.getMac())) {
                            continue;
                        }
                        isInBalcklist = true;
                        break;
                    }
                }
            }
            // ebaInstall counts online devices that are neither managed nor blacklisted. For
            // example, three online devices, one managed and one blacklisted, give ebaInstall 1
            // and dnaOnline 1.
            if (!isInDevices && !isInBalcklist && device.getO() == 1) {
                ebaInstall++;
            }
        }
        host.activity.mDeviceCountText.setText(String.valueOf(ebaInstall));
        host.activity.mDnaCountText.setText(String.valueOf(dnaOnline));
    }
}
