/*
 * Sends device data with a command code through the network unit's oldSendData on a background
 * thread and reports the start and the result to a SendCallback. Unlike the other senders it makes
 * one attempt with fixed values 2, 3 and 2 and no retry or cancellation check, and the callback
 * must be non-null.
 */
package com.norvidor.rmt.udp;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final
class OldDataSender {

	/**
	 * Static, so each new instance replaces the pool for later tasks.
	 */
	private static ExecutorService	executor;

	public OldDataSender() {
		executor = Executors.newCachedThreadPool();
	}

	@SuppressLint("NewApi")
	public final void send(ManageDevice targetDevice, short commandID, byte[] deviceData, SendCallback callback) {

		OldSendTask oldSendTask = new OldSendTask(callback, commandID, deviceData);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			oldSendTask.executeOnExecutor(executor, targetDevice);
		} else {
			oldSendTask.execute(targetDevice);
		}
	}

	final class OldSendTask extends AsyncTask<ManageDevice, Void, SendDataResultInfo> {

		private SendCallback	callback;

		private byte[]			data;

		private short			commandCode;

		public OldSendTask(SendCallback callback, short commandID, byte[] data) {
			this.callback = callback;
			this.data = data;
			this.commandCode = commandID;
		}

		protected final void onPreExecute() {
			super.onPreExecute();
			callback.onStart();
		}

		protected final SendDataResultInfo doInBackground(ManageDevice... args) {
			ManageDevice device = args[0];
			// Runs off the UI thread; the result, which may be null, goes to onPostExecute on the
			// UI thread.
			return RmtApplaction.networkUnit.oldSendData(device.getDeviceMac(), data, commandCode, 2, 3, 2);
		}

		protected final void onPostExecute(SendDataResultInfo result) {
			super.onPostExecute(result);
			callback.onResult(result);
		}

	}
}
