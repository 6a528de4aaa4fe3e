package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.rmt.db.data.ManageDevice;

import java.util.ArrayList;

/**
 * Writes a socket's task lists to the device: each call sends the whole set, so a change to one
 * list resends the others as they are. Sends go through DeviceDataSender, in the background.
 */
public class TimerSettingSender {

	private final BLNetworkDataParse dataParser = BLNetworkDataParse.getInstance();

	/** Periodic and timer tasks (SP2, SPmini and the sockets that share their task format). */
	public void sendTasks(ManageDevice device, ArrayList<?> periodicTasks, ArrayList<?> timerTasks, SendCallback callback) {
		new DeviceDataSender().send(device, dataParser.BLSP2SetTimerTaskBytes(periodicTasks, timerTasks), callback);
	}

	/** Periodic, timer, cycle and anti-theft tasks of an SPmini v2. */
	public void setTasks(ManageDevice device, ArrayList<?> periodicTasks, ArrayList<?> timerTasks, ArrayList<?> cycleTasks,
			ArrayList<?> antiTheftTasks, SendCallback callback) {
		new DeviceDataSender().send(device,
				dataParser.spminiSetTaskBytes(periodicTasks, timerTasks, cycleTasks, antiTheftTasks), callback);
	}
}
