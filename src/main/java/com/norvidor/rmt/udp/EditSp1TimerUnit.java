package com.norvidor.rmt.udp;

import android.content.Context;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.rmt.db.data.ManageDevice;

import java.util.ArrayList;

/**
 * Writes an SP1's whole periodic task list to it, through the old (v1) sender.
 */
public final class EditSp1TimerUnit {

	// the v1 command that carries the task list
	private static final short	CMD_SET_TIMERS	= 0x67;

	final Context				context;

	public EditSp1TimerUnit(Context context) {
		this.context = context;
	}

	/** Sends the list in the background; callback gets onStart and onResult. */
	public void saveTimerList(ManageDevice device, ArrayList<?> taskList, SendCallback callback) {
		byte[] data = BLNetworkDataParse.getInstance().BLSP1SetPeriodicTaskBytes(taskList);
		new OldDataSender().send(device, CMD_SET_TIMERS, data, callback);
	}
}
