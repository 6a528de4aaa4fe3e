/*
 * Authenticates a device on a background thread and reports the start and the result to a
 * SendCallback on the UI thread. authenticate builds an AuthTask, which calls onStart, then in the
 * background passes the device's MAC and password to the shared network unit's oldModuleAuth, and
 * finally hands the last result to onResult.
 */
package com.norvidor.rmt.udp;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("NewApi")
public final
class DeviceAuthSender {

	/**
	 * Static, so each new DeviceAuthSender replaces the pool used by tasks started afterwards from
	 * any instance.
	 */
	private static ExecutorService	executor;

	public DeviceAuthSender() {
		executor = Executors.newCachedThreadPool();
	}

	public final void authenticate(ManageDevice targetDevice, SendCallback callback) {

		AuthTask authTask = new AuthTask(callback);

		// From Honeycomb on, tasks run on the cached pool, so several can overlap; earlier
		// versions fall back to plain execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			authTask.executeOnExecutor(executor, targetDevice);
		} else {
			authTask.execute(targetDevice);
		}
	}

	final class AuthTask extends AsyncTask<ManageDevice, Void, SendDataResultInfo> {

		private SendCallback	callback;

		public AuthTask(SendCallback callback) {
			this.callback = callback;
		}

		protected final void onPreExecute() {
			super.onPreExecute();
			callback.onStart();
		}

		protected final SendDataResultInfo doInBackground(ManageDevice... devices) {
			return authWithRetry(devices);
		}

		private SendDataResultInfo authWithRetry(ManageDevice... devices) {

			ManageDevice device = devices[0];
			Log.i("device_info", device.getDeviceName() + "");

			SendDataResultInfo resultInfo = null;

			// Up to five attempts. A -103 result waits one second and tries again, and any other
			// result, null included, ends the loop. A missing network unit skips the attempt
			// without waiting, so the result stays null if no attempt ran.
			for (int i = 0; i < 5; i++) {

				if (RmtApplaction.networkUnit == null || device == null) {
					continue;
				}

				resultInfo = RmtApplaction.networkUnit.oldModuleAuth(device.getDeviceMac(), device.getDevicePassword(), 2, 3, 2);

				if (resultInfo != null && resultInfo.resultCode == -103) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
				} else {
					break;
				}
			}

			return resultInfo;
		}

		protected final void onPostExecute(SendDataResultInfo result) {
			super.onPostExecute(result);
			callback.onResult(result);
		}
	}
}
