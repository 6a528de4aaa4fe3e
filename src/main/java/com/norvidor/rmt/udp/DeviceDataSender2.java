package com.norvidor.rmt.udp;

import android.os.AsyncTask;

import cn.com.broadlink.blnetworkunit.BLNetworkUnit;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends already-built device packets through the network unit it is given, either on the calling
 * thread or on a background thread.
 */
public class DeviceDataSender2 {

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	private final BLNetworkUnit networkUnit;

	public DeviceDataSender2(BLNetworkUnit networkUnit) {
		this.networkUnit = networkUnit;
	}

	/** Wraps raw IR bytes as the code data the scene and linkage screens read. */
	public static CodeData toCodeData(byte[] code) {
		CodeData codeData = new CodeData();
		codeData.setIrCode(code);
		return codeData;
	}

	/**
	 * Sends on the calling thread with the usual mode (2), three tries of two seconds; null when
	 * there is no network unit.
	 */
	public SendDataResultInfo sendData(ManageDevice device, int deviceType, byte[] data) {
		if (networkUnit == null) {
			return null;
		}
		return networkUnit.sendData(device.getDeviceMac(), data, 2, 3, 2);
	}

	/** Sends on the calling thread, as the device's own type. */
	public SendDataResultInfo sendData(ManageDevice device, byte[] data) {
		return sendData(device, device.getDeviceType(), data);
	}

	/** Sends in the background; callback gets onStart before and onResult after, on the main thread. */
	public void sendData(ManageDevice device, byte[] data, SendCallback callback) {
		new SendTask(device, data, callback).executeOnExecutor(executor);
	}

	/** Sends in the background; callback gets the result code and reply on that thread. */
	public void sendData(final ManageDevice device, final byte[] data, final DataCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				SendDataResultInfo result = sendData(device, device.getDeviceType(), data);
				if (callback != null) {
					callback.onDataCallback(result == null ? -1 : result.resultCode, result == null ? null : result.data);
				}
			}
		});
	}

	final class SendTask extends AsyncTask<Void, Void, SendDataResultInfo> {

		private final ManageDevice device;
		private final byte[] data;
		private final SendCallback callback;

		SendTask(ManageDevice device, byte[] data, SendCallback callback) {
			this.device = device;
			this.data = data;
			this.callback = callback;
		}

		@Override
		protected void onPreExecute() {
			if (callback != null) {
				callback.onStart();
			}
		}

		@Override
		protected SendDataResultInfo doInBackground(Void... params) {
			return sendData(device, device.getDeviceType(), data);
		}

		@Override
		protected void onPostExecute(SendDataResultInfo result) {
			if (callback != null) {
				callback.onResult(result);
			}
		}
	}
}
