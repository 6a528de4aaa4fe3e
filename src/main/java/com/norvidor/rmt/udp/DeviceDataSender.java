/*
 * Sends a raw command byte array to a device on a background thread and reports the start and the
 * result through a SendCallback, unless the task was cancelled. The three int fields are passed to
 * the network unit's sendData after the data. The constructor sets them to 2, 3 and 2, and
 * setFastMode raises the first two to 5 and 10.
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

@SuppressLint("NewApi")
public
class DeviceDataSender {

	/**
	 * Static, so each new instance replaces the pool for tasks started afterwards from any
	 * instance.
	 */
	private static ExecutorService	executor;

	int								sendMode;
	int								sendCount;
	int								sendSlot;

	public DeviceDataSender() {
		executor = Executors.newCachedThreadPool();
		sendMode = 2;
		sendCount = 3;
		sendSlot = 2;
	}

	/**
	 * Affects this instance's attempts that run after the call, because each attempt reads the
	 * fields at that moment; only a new instance brings back the defaults.
	 */
	public final void setFastMode() {
		sendMode = 5;
		sendCount = 10;
	}


	public final void send(ManageDevice targetDevice, byte[] commandArray, SendCallback callback) {

		SendDataTask sendDataTask = new SendDataTask(callback, commandArray);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			sendDataTask.executeOnExecutor(executor, targetDevice);
		} else {
			sendDataTask.execute(targetDevice);
		}
	}

	final class SendDataTask extends AsyncTask<ManageDevice, Void, SendDataResultInfo> {

		private SendCallback	callback;

		private byte[]			data;

		public SendDataTask(SendCallback callback, byte[] data) {
			this.callback = callback;
			this.data = data;
		}

		protected final void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled() && callback != null) {
				callback.onStart();
			}
		}

		protected final SendDataResultInfo doInBackground(ManageDevice... devices) {
			return sendWithRetry(devices);
		}

		private SendDataResultInfo sendWithRetry(ManageDevice... devices) {

			SendDataResultInfo resultInfo = null;

			// up to three attempts, repeated only on result codes -7 and -103
			for (int i = 0; i < 3; i++) {

				// A cancelled task or a missing network unit stops the retries and yields null,
				// even after an earlier attempt has returned a result.
				if (isCancelled() || RmtApplaction.networkUnit == null) {
					resultInfo = null;
					break;
				}

				resultInfo = RmtApplaction.networkUnit.sendData(devices[0].getDeviceMac(), data, sendMode, sendCount, sendSlot);

				if (resultInfo != null && ((resultInfo.resultCode == -7) || (resultInfo.resultCode == -103))) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					break;
				}

			}

			return resultInfo;
		}

		protected final void onPostExecute(SendDataResultInfo result) {
			super.onPostExecute(result);
			if (!isCancelled() && callback != null) {
				callback.onResult(result);
			}
		}

	}
}
