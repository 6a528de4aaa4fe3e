package com.norvidor.rmt.udp;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;

/**
 * Finds a device among those the app currently knows (RmtApplaction.deviceList).
 */
public final class DeviceFinder {

	/** The known device with this database id; null when there is none. */
	public static ManageDevice findDeviceById(long id) {
		synchronized (RmtApplaction.deviceList) {
			for (ManageDevice device : RmtApplaction.deviceList) {
				if (device.getId() == id) {
					return device;
				}
			}
		}
		return null;
	}
}
