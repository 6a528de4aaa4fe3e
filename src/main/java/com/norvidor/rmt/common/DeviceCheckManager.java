/*
 * Runs a background check for a managed device: it downloads an archive of device information for
 * the device's type, unpacks it, parses JSON from the first line of a file inside, and stores the
 * result as a device relation plus a shortcut. startCheck is the entry point. It records the
 * device in the shared devices list and starts a CheckDeviceTask, whose onPostExecute removes the
 * device again, so the list holds only devices whose check is in flight. Devices are told apart by
 * MAC, and the listener hears onStart before the work and onFinish after it.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.util.Log;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.DownLoadAccessser;
import com.norvidor.rmt.net.DownloadParameter;
import com.norvidor.rmt.net.data.CheckDeviceInfoParam;
import com.norvidor.rmt.net.data.DNADeviceInfo;
import com.google.gson.Gson;
import com.hu.p7zip.ZipUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeviceCheckManager {
	public interface CheckListener {
		void onStart();

		void onFinish();
	}

	/**
	 * AsyncTask that runs checkDevice in the background on the array passed to execute. Its result
	 * is the same device, handed back on completion.
	 */
	final class CheckDeviceTask extends AsyncTask {
		private CheckListener listener;

		public CheckDeviceTask(CheckListener listener) {
			this.listener = listener;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return checkDevice((ManageDevice[]) params);
		}

		@Override
		protected final void onPostExecute(Object result) {
			ManageDevice device = (ManageDevice) result;
			super.onPostExecute(device);
			// Removing the device here lets a later startCheck for the same MAC run again. Because
			// checkDevice returns the device even after an exception, this removal and onFinish
			// also happen when the check fails.
			devices.remove(device);
			if (listener != null) {
				listener.onFinish();
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			if (listener != null) {
				listener.onStart();
			}
		}

		/**
		 * Only devices[0] is used. Any exception in the download, unpacking or parsing is logged
		 * and swallowed, so the returned device does not tell success from failure.
		 */
		private ManageDevice checkDevice(ManageDevice... devices) {

			ManageDevice device = devices[0];
			Log.i("start check device", "" + device.getDeviceName());

			try {
				CheckDeviceInfoParam param = new CheckDeviceInfoParam();
				param.setDeviceType(device.getDeviceType());
                DownloadParameter downloadParameter = new DownloadParameter();
                // The archive is first written to a temp path and kept at the download path, and
                // both use the fixed name temp.zip; the unpack step below reads it from the
                // download path.
                downloadParameter.setTempFilePath(Settings.TEMP_PATH + File.separator + "temp.zip");
                downloadParameter.setSaveFilePath(Settings.DOWNLOAD_PATH + File.separator + "temp.zip");
				boolean isSuccess = downloader.execute("https://clouddb.ibroadlink.com/rest/1.0/dnadb", param,
				        downloadParameter);

				DeviceRelateData deviceRelate = new DeviceRelateData();
				deviceRelate.setDeviceId(device.getId());
				// The BSSID of the current Wi-Fi connection is recorded with the device id. It is
				// captured whether or not the download succeeded, but the record is saved only on
				// success.
				deviceRelate.setWifiMac(((WifiManager) (context.getSystemService(Context.WIFI_SERVICE)))
						.getConnectionInfo().getBSSID());

				if (isSuccess) {
					// The archive is unpacked into a folder named after the device type, so type T
					// goes to DNA_INFO_PATH/T, which is where dnaDeviceInfo is read from below.
					ZipUtils.zipDeCompress(Settings.DOWNLOAD_PATH + File.separator + "temp.zip", Settings.DNA_INFO_PATH
							+ File.separator + device.getDeviceType());
					File file = new File(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType());
					// If that path exists as a plain file rather than a folder, it is deleted
					// before the read below.
					if (file.isFile()) {
						file.delete();
					}
					String deviceInfoJson = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType()
							+ File.separator + "dnaDeviceInfo");
					DNADeviceInfo deviceinfo = new Gson().fromJson(deviceInfoJson, DNADeviceInfo.class);
					// Gson returns null for null or empty JSON, and in that case nothing is
					// stored.
					if (deviceinfo != null) {
						deviceRelate.setData2(String.valueOf(deviceinfo.getType()));
						deviceRelate.setData3(deviceinfo.getVendo());
						deviceRelate.setData4(deviceinfo.getProduct());
						deviceRelate.setData5(deviceinfo.getAndroidPackage());
						deviceRelate.setData6(deviceinfo.getIosUrl());
						deviceRelate.setData7(deviceinfo.getDownLoadUrl());
						// createOrUpdate writes the relation whether or not one already exists for
						// this device, and the shortcut is created only after that write.
						relateDao.createOrUpdate(deviceRelate);
						shortcutDao.createShortcut(device.getId(), 0L);
					}
				}

			} catch (Exception e) {
				Log.e("down err", e.getMessage(), e);
			}

			return device;
		}
	}

	/**
	 * Devices whose check is running. startCheck adds to it and onPostExecute removes from it.
	 */
	volatile List<ManageDevice> devices = new ArrayList<ManageDevice>();

	DownLoadAccessser downloader;

	DeviceRelateDao relateDao;
	ShortcutDataDao shortcutDao;
	Context context;

	/**
	 * If either DAO cannot be created, the SQLException is only printed and that DAO stays null; a
	 * later check then throws inside checkDevice, where its catch swallows the error.
	 */
	public DeviceCheckManager(DatabaseHelper helper, Context context) {
		this.context = context;
		downloader = new DownLoadAccessser(context, 1);
		try {
			relateDao = new DeviceRelateDao(helper);
			shortcutDao = new ShortcutDataDao(helper);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开启有效设备检测
	 * 
	 * Does nothing if a device with the same MAC is already being checked.
	 * 
	 * @param device
	 *            device to check
	 * @param listener
	 *            notified when the check starts and finishes
	 */
	public final void startCheck(ManageDevice device, CheckListener listener) {
		// The scan compares MACs with equals, so device.getDeviceMac() must not be null. When a
		// match is found nothing starts and the listener is never called.
		boolean isExist = false;
		for (Iterator<?> iterator = devices.iterator(); iterator.hasNext();) {
			ManageDevice temp = (ManageDevice) iterator.next();
			if (device.getDeviceMac().equals(temp.getDeviceMac())) {
				isExist = true;
				break;
			}
		}
		if (isExist == false) {
			devices.add(device);
			new CheckDeviceTask(listener).execute(new ManageDevice[] { device });
		}
	}
}
