/*
 * Queries the current state of many kinds of networked home devices and writes the parsed state
 * back into the caller's ManageDevice. Each public method receives a device and a
 * DeviceUpdateListener, and onDeviceUpdated is called only when a reply was received and parsed.
 * Most methods start an AsyncTask on the shared cached thread pool. The task's onPreExecute shows
 * a MyProgressDialog, doInBackground sends a query through RmtApplaction.networkUnit or
 * DeviceDataSender2 (some tasks retry), and onPostExecute parses the reply, saves a changed name
 * or lock through ManageDeviceDao, and reports. The rest hand the send to DeviceAuthSender,
 * DeviceDataSender2 or OldDataSender along with a callback object that receives this operator.
 * Failures show a toast, and most tasks also open HomePageActivity when returnHomeOnFailure is
 * set.
 */
package com.norvidor.rmt.udp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Info;
import cn.com.broadlink.blnetworkdataparse.BLRM2TimerConfig;
import cn.com.broadlink.blnetworkdataparse.BLRM2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2Info;
import cn.com.broadlink.blnetworkdataparse.BLeAir1Info;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiInfo;
import cn.com.broadlink.blnetworkdataparse.V2VersionInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.bllightmatesdataparse.BLLightmatesDataParser;
import com.norvidor.bllightmatesdataparse.LightStateInfo;
import com.norvidor.bllightparse.BLLightParse;
import com.norvidor.blsuperappparse.BLSuperAppParse;
import com.norvidor.blsuperappparse.data.SuperAcOffsetInfo;
import com.norvidor.blsuperappparse.data.SuperAcRealData;
import com.norvidor.blsuperappparse.data.SuperAirOffsetInfo;
import com.norvidor.blsuperappparse.data.SuperAirRealData;
import com.norvidor.deyepaser.BLDeyeParser;
import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs3ResultInfo;
import com.norvidor.ms3jni.HonyarSlResultInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.HomePageActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SpminiPhoneChargeDataDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseInfo;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.view.MyProgressDialog;
import com.example.bljnitest.BLHoneyWellDataParse;
import com.example.bljnitest.HoneyWellSwitchResultInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The inner tasks are non-static, so each one reads the enclosing operator's context, dataParser,
 * dbHelper and returnHomeOnFailure at the moment it runs. A change to returnHomeOnFailure
 * therefore affects tasks that are already in flight once they reach onPostExecute.
 */
public final class DeviceOperator {

	/**
	 * Used for dialogs, toasts and starting HomePageActivity. The Sp2, BLeAir and RM2 retry paths
	 * cast it to Activity to call runOnUiThread, so those refreshes need an Activity here or they
	 * throw ClassCastException on the retry path.
	 */
	Context						context;
	/**
	 * Builds the request bytes and parses the replies for SP2, Spmini, BLeAir, RM2 and S1, and for
	 * the Dooya command. Several tasks call it from both the background thread and the UI thread.
	 */
	BLNetworkDataParse			dataParser;
	/**
	 * Handed to every DAO created in this class: ManageDeviceDao, ShortcutDataDao,
	 * SpminiPhoneChargeDataDao and DeviceRelateDao.
	 */
	DatabaseHelper				dbHelper;
	/**
	 * Static, so it is shared by every DeviceOperator. Each constructor call assigns a new cached
	 * pool, and later refresh calls from any instance submit to whichever pool was assigned last.
	 */
	private static ExecutorService	executor;

	/**
	 * When true, a failed refresh also starts HomePageActivity after the error toast. PLC, Super
	 * Air, Super AC, SP2, Spmini, BLeAir, RM2, S1 and HoneyWell read it. The Honyar SL, Honyar MS3
	 * and Lightmates tasks never do.
	 */
	public boolean returnHomeOnFailure = false;

	/** The message shown while a task given to execute runs. */
	public String loadingMessage;

	/**
	 * Called from onPostExecute, so on the UI thread, and with the same ManageDevice object the
	 * caller passed in. The task has already written the parsed state into that object by the time
	 * of the call.
	 */
	public interface DeviceUpdateListener {
		public void onDeviceUpdated(ManageDevice device);
	}

	/**
	 * On a freshly built instance dataParser is still null, so the branch always runs and sets
	 * both dataParser and dbHelper. The executor assignment replaces the static pool for all
	 * instances.
	 */
	public DeviceOperator(Context context, DatabaseHelper dbHelper) {
		this.context = context;
		if (dataParser == null) {
			this.dataParser = BLNetworkDataParse.getInstance();
			this.dbHelper = dbHelper;
		}
		executor = Executors.newCachedThreadPool();
	}

	/** Learns a code on the task's device behind a dialog showing loadingMessage. */
	public final void execute(StudyCodeTask task) {
		// loadingMessage is read at call time, so set it before calling execute. A null here is
		// passed through unchanged.
		task.start(loadingMessage);
	}

	/** After a failed refresh, opens the home page when returnHomeOnFailure is set. */
	static void handleFailure(DeviceOperator operator) {
		if (operator.returnHomeOnFailure) {
			Intent intent = new Intent();
			intent.setClass(operator.context, HomePageActivity.class);
			operator.context.startActivity(intent);
		}
	}

	/**
	 * The new flag is cleared and saved before authentication starts. A SQLException is only
	 * printed and the login still proceeds, so the in-memory flag can be false while the stored
	 * row still says new. The reply, the device and the listener all go to LoginResultCallback.
	 */
	public final void refreshDeviceInfo(ManageDevice device, DeviceUpdateListener listener) {
		if (device.isNews()) {
			device.setNews(false);
			try {
				new ManageDeviceDao(dbHelper).createOrUpdate(device);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		new DeviceAuthSender().authenticate(device, new LoginResultCallback(this, device, listener));
	}

	/**
	 * Any failure while saving the device or creating its shortcut row (created with the device id
	 * and 0L) is swallowed silently. Authentication goes ahead regardless, and its result is
	 * handled by Sp1RefreshCallback.
	 */
	public final void refreshDeviceWithShortcut(ManageDevice device, DeviceUpdateListener listener) {
		if (device.isNews()) {
			try {
				device.setNews(false);
				new ManageDeviceDao(dbHelper).createOrUpdate(device);
				ShortcutDataDao shortcutDataDao = new ShortcutDataDao(dbHelper);
				shortcutDataDao.createShortcut(device.getId(), 0L);
			} catch (Exception e) {

			}
		}
		new DeviceAuthSender().authenticate(device, new Sp1RefreshCallback(this, device, listener));
	}

	/**
	 * The same launch pattern is used by every refresh method below. From Honeycomb on,
	 * executeOnExecutor runs the task on the shared cached pool so several refreshes can run in
	 * parallel. Older platforms use plain execute(). The device reaches doInBackground as a
	 * one-element params array.
	 */
	public final void refreshPlc(ManageDevice device, DeviceUpdateListener listener) {
		PlcInfoTask plcInfoTask = new PlcInfoTask(listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			plcInfoTask.executeOnExecutor(executor, new ManageDevice[] { device });
		} else {
			plcInfoTask.execute(new ManageDevice[] { device });
		}
	}

	/**
	 * Unlike PLC, the SP2 task receives the device through its constructor, so execute is called
	 * with no parameters.
	 */
	public final void refreshSp2(ManageDevice device, DeviceUpdateListener listener) {
		Sp2RefreshTask updateTask = new Sp2RefreshTask(device, listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			updateTask.executeOnExecutor(executor);
		} else {
			updateTask.execute();
		}
	}

	/**
	 * Uses the same SP2 refresh bytes as the SP2 task but parses the reply as Spmini data and also
	 * queries the firmware version.
	 */
	public final void refreshSpmini(ManageDevice device, DeviceUpdateListener listener) {
		SpminiRefreshTask updateTask = new SpminiRefreshTask(device, listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			updateTask.executeOnExecutor(executor);
		} else {
			updateTask.execute();
		}
	}

	/**
	 * The task needs per-device-type files under Settings.DNA_INFO_PATH. Without them it returns
	 * null and the user sees the network error toast.
	 */
	public final void refreshSuperAc(ManageDevice device, DeviceUpdateListener listener) {
		SuperAcTask task = new SuperAcTask(listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor, new ManageDevice[] { device });
		} else {
			task.execute(new ManageDevice[] { device });
		}
	}

	/**
	 * Same file requirement and launch as the Super AC refresh, but it uses the Air parser setup
	 * and data types.
	 */
	public final void refreshSuperAir(ManageDevice device, DeviceUpdateListener listener) {
		SuperAirTask task = new SuperAirTask(listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor, new ManageDevice[] { device });
		} else {
			task.execute(new ManageDevice[] { device });
		}
	}

	/**
	 * Shows a dialog without a cancel listener, so the user cannot stop this refresh from
	 * reporting its result.
	 */
	public final void refreshBLeAir(ManageDevice device, DeviceUpdateListener listener) {
		BLeAirRefreshTask task = new BLeAirRefreshTask(listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor, new ManageDevice[] { device });
		} else {
			task.execute(new ManageDevice[] { device });
		}
	}

	/**
	 * Sends a single sensor-list query with no retry.
	 */
	public final void refreshS1Sensors(ManageDevice device, DeviceUpdateListener listener) {
		S1SensorTask task = new S1SensorTask(listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor, new ManageDevice[] { device });
		} else {
			task.execute(new ManageDevice[] { device });
		}
	}

	/**
	 * The two-argument constructor leaves toast false, so a cancellable progress dialog is shown.
	 */
	public final void refreshHonyarSl(ManageDevice device, DeviceUpdateListener listener) {
		HonyarSlRefreshTask task = new HonyarSlRefreshTask(device, listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor);
		} else {
			task.execute();
		}
	}

	/**
	 * Passing true as toast makes the task skip the dialog completely. No cancel listener is
	 * attached, so cancelled stays false and every result is reported.
	 */
	public final void refreshHonyarSlQuiet(ManageDevice device, DeviceUpdateListener listener) {
		HonyarSlRefreshTask task = new HonyarSlRefreshTask(device, true, listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor);
		} else {
			task.execute();
		}
	}

	/**
	 * The shown constructor always leaves silent false, so this refresh always shows a cancellable
	 * dialog.
	 */
	public final void refreshHonyarMs3(ManageDevice device, DeviceUpdateListener listener) {
		HonyarMs3RefreshTask task = new HonyarMs3RefreshTask(device, listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor);
		} else {
			task.execute();
		}
	}

	/**
	 * The single-argument constructor keeps silent false, so the dialog is shown.
	 */
	public final void refreshHoneyWell(ManageDevice device, DeviceUpdateListener listener) {
		HoneyWellRefreshTask task = new HoneyWellRefreshTask(listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor, new ManageDevice[] { device });
		} else {
			task.execute(new ManageDevice[] { device });
		}
	}

	/**
	 * The (byte) 0 argument only selects the silent constructor, whose value is ignored, so no
	 * dialog is shown. Errors still toast and can still open the home page.
	 */
	public final void refreshHoneyWellQuiet(ManageDevice device, DeviceUpdateListener listener) {
		HoneyWellRefreshTask task = new HoneyWellRefreshTask(listener, (byte) 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor, new ManageDevice[] { device });
		} else {
			task.execute(new ManageDevice[] { device });
		}
	}

	/**
	 * The task sends the RM2 refresh and, when that succeeds, a timer-list query. Both must
	 * succeed for the listener to be called.
	 */
	public final void refreshRm2(ManageDevice device, DeviceUpdateListener listener) {
		Rm2RefreshTask task = new Rm2RefreshTask(listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor, new ManageDevice[] { device });
		} else {
			task.execute(new ManageDevice[] { device });
		}
	}

	/**
	 * The query goes through DeviceDataSender2 with the device type rather than through
	 * networkUnit directly.
	 */
	public final void refreshLightmates(ManageDevice device, DeviceUpdateListener listener) {
		LightmatesQueryTask task = new LightmatesQueryTask(device, listener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(executor);
		} else {
			task.execute();
		}
	}

	/**
	 * Queries an SP2 switch with up to five delayed retries, then parses switch state, periodic
	 * tasks and timer tasks into the device on the UI thread. A user cancel suppresses every toast
	 * and the listener.
	 */
	final class Sp2RefreshTask extends AsyncTask {

		MyProgressDialog			progress;
		DeviceUpdateListener		listener;
		ManageDevice				device;
		/**
		 * Written by the dialog's cancel listener on the UI thread. doInBackground checks it once
		 * before the retry loop, and onPostExecute skips all result handling when it is true.
		 */
		boolean						cancelled	= false;

		public Sp2RefreshTask(ManageDevice device, DeviceUpdateListener listener) {
			this.listener = listener;
			this.device = device;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// setMessage is static and takes a resource id, so it changes the dialog most recently
			// shown through MyProgressDialog.
			progress = MyProgressDialog.show(context);
			MyProgressDialog.setMessage(R.string.query_state);
			progress.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancelled = true;
				}
			});
			progress.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return refreshSp2State();
		}

		/**
		 * Clears and saves the new flag, then sends the refresh bytes. A -7 reply while
		 * getDeviceNetState is not 1 is returned at once. A -7 or -103 reply otherwise starts the
		 * retry loop. The result is the first retry whose code is neither -7 nor -103. If all five
		 * retries fail, the original reply is returned.
		 */
		private SendDataResultInfo refreshSp2State() {
			// Any save failure is swallowed silently, and the refresh continues with the flag
			// already false in memory.
			if (device.isNews()) {
				try {
					device.setNews(false);
					new ManageDeviceDao(dbHelper).createOrUpdate(device);
					ShortcutDataDao shortcutDataDao = new ShortcutDataDao(dbHelper);
					shortcutDataDao.createShortcut(device.getId(), 0L);
				} catch (Exception e) {

				}
			}
			byte[] data = dataParser.BLSP2RefreshBytes();
			SendDataResultInfo baseInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 2, 3, 2);
			// Both conditions must hold for the early return. A -7 with a net state of 1 falls
			// through to the retry loop below.
			if (baseInfo != null && baseInfo.resultCode == -7
					&& RmtApplaction.networkUnit.getDeviceNetState(device.getDeviceMac()) != 1) {
				return baseInfo;
			} else {
				// Example: the first reply is -103, retry one gives -7 and retry two gives 0. The
				// loop stops after about 4 seconds and returns the retry-two reply with code 0.
				if (baseInfo != null && (baseInfo.resultCode == -7 || baseInfo.resultCode == -103)) {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							MyProgressDialog.setMessage(R.string.wait_device_returns);
						}
					});
					// A cancel arriving during the loop is not seen here. The loop keeps running,
					// and only onPostExecute drops the result.
					if (cancelled) {
						return null;
					}
					// Each attempt waits 2000 ms first, so five failed attempts add at least 10
					// seconds before the first reply is returned.
					for (int i = 0; i < 5; i++) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						SendDataResultInfo retryInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data,
								2, 3, 2);
						// A null retry reply does not stop the loop, and it does not replace the
						// earlier non-null reply.
						if (retryInfo != null && retryInfo.resultCode != -7 && retryInfo.resultCode != -103) {
							baseInfo = retryInfo;
							break;
						}
					}
				}
				return baseInfo;
			}
		}

		@Override
		protected final void onPostExecute(Object object) {
			// The dialog is dismissed whether or not the user cancelled.
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			progress.dismiss();
			if (!cancelled) {
				if (baseInfo != null) {
					if (baseInfo.resultCode == 0) {
						// Parsing runs on the UI thread. Its result is dereferenced without a null
						// check.
						BLSP2Info switchInfo = dataParser.BLSP2RefreshResultParse(baseInfo.data);
						device.setSwitchState(switchInfo.switchState);
						device.setSp2PeriodicTaskList(switchInfo.periodicTaskList);
						device.setSp2TimerTaskInfoList(switchInfo.timerTaskList);
						try {
							// The name bytes are decoded as UTF-8. The device is saved only when
							// the name or lock differs from the stored values, or when it is still
							// marked new, which avoids a database write on every refresh.
							String deviceName = new String(switchInfo.deviceName, "utf-8");
							if (!deviceName.equals(device.getActualDeviceName())
									|| switchInfo.deviceLock != device.getDeviceLock() || device.isNews()) {
								device.setNews(false);
								device.setDeviceName(deviceName);
								device.setDeviceLock(switchInfo.deviceLock);
								new ManageDeviceDao(dbHelper).createOrUpdate(device);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Called even when decoding or saving the name failed, because that catch
						// only prints.
						listener.onDeviceUpdated(device);
						// When lastScanTime is 0, a plain thread sleeps for one second and then
						// dismisses the dialog again if it is still showing.
						if (RmtApplaction.lastScanTime == 0L) {
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									if (progress != null && progress.isShowing()) {
										progress.dismiss();
									}
								}
							}).start();
						}
					} else {
						// A non-zero code becomes a toast from ErrorCodeMessages. The device
						// fields are left untouched.
						AppHelper.showToast(context,
								ErrorCodeMessages.getErrorMessage(context, baseInfo.resultCode));

						if (returnHomeOnFailure) {
							Intent intent = new Intent();
							intent.setClass(context, HomePageActivity.class);
							context.startActivity(intent);
						}
					}
				} else {
					// A null result means no reply at all and gets the generic network error
					// toast.
					AppHelper.showToastRes(context, R.string.err_network);

					if (returnHomeOnFailure) {
						Intent intent = new Intent();
						intent.setClass(context, HomePageActivity.class);
						context.startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * Queries a Spmini plug with a single send and parses the reply in the background, including a
	 * phone-charge protection record and the firmware version. onPostExecute only reports the
	 * result.
	 */
	final class SpminiRefreshTask extends AsyncTask {

		MyProgressDialog			progress;
		DeviceUpdateListener		listener;
		ManageDevice				device;
		/**
		 * Set by the dialog's cancel listener. Only onPostExecute reads it, so a cancelled refresh
		 * still finishes its sends and database writes.
		 */
		boolean						cancelled	= false;

		public SpminiRefreshTask(ManageDevice device, DeviceUpdateListener listener) {
			this.listener = listener;
			this.device = device;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progress = MyProgressDialog.show(context);
			MyProgressDialog.setMessage(R.string.query_state);
			progress.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancelled = true;
				}
			});
			progress.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return refreshSpminiState();
		}

		/**
		 * Clears the new flag, sends the refresh bytes once, and on code 0 parses the state,
		 * updates name and lock, and syncs the charge-protection row. It then sends a second query
		 * for the version. The reply to the first send is the value returned.
		 */
		private SendDataResultInfo refreshSpminiState() {

			if (device.isNews()) {
				try {
					device.setNews(false);
					new ManageDeviceDao(dbHelper).createOrUpdate(device);
					ShortcutDataDao shortcutDataDao = new ShortcutDataDao(dbHelper);
					shortcutDataDao.createShortcut(device.getId(), 0L);
				} catch (Exception e) {

				}
			}

			byte[] data = dataParser.BLSP2RefreshBytes();
			SendDataResultInfo baseInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 2, 3, 2);
			if (baseInfo != null && baseInfo.resultCode == 0) {
				// Unlike SP2, parsing happens on the background thread, so onPostExecute only has
				// to report.
				SpminiInfo spminiInfo = dataParser.spminiRefreshInfo(baseInfo.data);
				device.setSpminiInfo(spminiInfo);
				device.setSwitchState(spminiInfo.switchState);

				try {
					String deviceName = new String(spminiInfo.deviceName, "utf-8");
					if (!deviceName.equals(device.getActualDeviceName())
							|| spminiInfo.deviceLock != device.getDeviceLock() || device.isNews()) {
						device.setNews(false);
						device.setDeviceName(deviceName);
						device.setDeviceLock(spminiInfo.deviceLock);
						new ManageDeviceDao(dbHelper).createOrUpdate(device);
					}

					// One phone-charge row per device MAC address. Any exception in this block,
					// including in the name update above, is printed and the version query still
					// runs.
					SpminiPhoneChargeDataDao phoneDao = new SpminiPhoneChargeDataDao(dbHelper);
					SpminiPhoneChargeData phoneData = phoneDao.querySpminiPhoneChargeByMac(device.getDeviceMac());
					// A value of 1 creates or updates the row with the protect time. Any other
					// value marks an existing row as off. No row is created when protection is off
					// and none exists.
					if (spminiInfo.eleProtect == 1) {
						if (phoneData == null) {
							phoneData = new SpminiPhoneChargeData();
						}
						phoneData.setMac(device.getDeviceMac());
						phoneData.setSetEleProtect(true);
						phoneData.setEleProtectTime(spminiInfo.eleProtectTime);
						phoneDao.createOrUpdate(phoneData);
					} else if (phoneData != null) {
						phoneData.setSetEleProtect(false);
						phoneDao.createOrUpdate(phoneData);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// A second round trip with the same send arguments. A null or non-zero version
				// reply leaves localVersion unchanged.
				SendDataResultInfo version = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
						dataParser.v2GetDeviceVersionInfo(), 2, 3, 2);
				if (version != null && version.resultCode == 0) {
					V2VersionInfo versionInfo = dataParser.v2DeviceVersionParse(version.data);
					if (versionInfo != null) {
						device.setLocalVersion(versionInfo.localVersion);
					}
				}
			}
			// Returns the refresh reply, not the version reply, so a failed version query never
			// turns a successful refresh into an error.
			return baseInfo;
		}

		@Override
		protected final void onPostExecute(Object object) {
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			progress.dismiss();
			if (!cancelled) {
				if (baseInfo != null) {
					if (baseInfo.resultCode == 0) {
						listener.onDeviceUpdated(device);
						if (RmtApplaction.lastScanTime == 0L) {
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									if (progress != null && progress.isShowing()) {
										progress.dismiss();
									}
								}
							}).start();
						}
					} else {
						AppHelper.showToast(context,
								ErrorCodeMessages.getErrorMessage(context, baseInfo.resultCode));

						if (returnHomeOnFailure) {
							Intent intent = new Intent();
							intent.setClass(context, HomePageActivity.class);
							context.startActivity(intent);
						}
					}
				} else {
					AppHelper.showToastRes(context, R.string.err_network);

					if (returnHomeOnFailure) {
						Intent intent = new Intent();
						intent.setClass(context, HomePageActivity.class);
						context.startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * Queries a BLeAir device and retries only on -7; it does not treat -103 as retryable the way
	 * SP2 and RM2 do. There is no cancel flag, so every outcome is reported.
	 */
	final class BLeAirRefreshTask extends AsyncTask {

		MyProgressDialog			progress;
		DeviceUpdateListener		listener;
		ManageDevice				device;

		public BLeAirRefreshTask(DeviceUpdateListener listener) {
			this.listener = listener;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progress = MyProgressDialog.show(context);
			MyProgressDialog.setMessage(R.string.query_state);
			progress.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return queryBLeAirState((ManageDevice) params[0]);
		}

		private SendDataResultInfo queryBLeAirState(ManageDevice device) {
			// Assigned on the background thread and read in onPostExecute. AsyncTask makes fields
			// written in doInBackground visible there.
			this.device = device;
			// Any save failure is swallowed silently, and the query is still sent.
			if (device.isNews()) {
				try {
					device.setNews(false);
					new ManageDeviceDao(dbHelper).createOrUpdate(device);
					ShortcutDataDao shortcutDataDao = new ShortcutDataDao(dbHelper);
					shortcutDataDao.createShortcut(device.getId(), 0L);
				} catch (Exception e) {

				}
			}

			byte[] data = dataParser.BLeAirRefreshBytes();
			SendDataResultInfo baseInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 2, 3, 2);
			// The same early return as SP2: a -7 reply while the device's net state is not 1 skips
			// all retries.
			if (baseInfo != null && baseInfo.resultCode == -7
					&& RmtApplaction.networkUnit.getDeviceNetState(device.getDeviceMac()) != 1) {
				return baseInfo;
			} else {
				if (baseInfo != null && baseInfo.resultCode == -7) {

					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							MyProgressDialog.setMessage(R.string.wait_device_returns);
						}
					});

					// Up to five attempts, each 2000 ms apart. The first reply whose code is not
					// -7 is kept, and null replies are skipped.
					for (int i = 0; i < 5; i++) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						SendDataResultInfo retryInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data,
								2, 3, 2);
						if (retryInfo != null && retryInfo.resultCode != -7) {
							baseInfo = retryInfo;
							break;
						}
					}
				}
				return baseInfo;
			}

		}

		@Override
		protected final void onPostExecute(Object object) {
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			progress.dismiss();
			if (baseInfo != null) {
				if (baseInfo.resultCode == 0) {
					// When the parser returns null, nothing is shown and the listener is not
					// called, even though the reply code was 0.
					BLeAir1Info bLeAir1Info = dataParser.BLeAirRefreshResultParse(baseInfo.data);
					if (bLeAir1Info != null) {
						device.setbLeAir1Info(bLeAir1Info);
						try {
							// The name is decoded as UTF-8. The device is saved only when its name
							// or lock changed, or when it is still new.
							String deviceName = new String(bLeAir1Info.deviceName, "utf-8");
							if (!deviceName.equals(device.getActualDeviceName())
									|| bLeAir1Info.deviceLock != device.getDeviceLock() || device.isNews()) {
								device.setNews(false);
								device.setDeviceName(deviceName);
								device.setDeviceLock(bLeAir1Info.deviceLock);
								new ManageDeviceDao(dbHelper).createOrUpdate(device);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						listener.onDeviceUpdated(device);

					}
				} else {
					AppHelper.showToast(context,
							ErrorCodeMessages.getErrorMessage(context, baseInfo.resultCode));

					if (returnHomeOnFailure) {
						Intent intent = new Intent();
						intent.setClass(context, HomePageActivity.class);
						context.startActivity(intent);
					}
				}
			} else {
				AppHelper.showToastRes(context, R.string.err_network);

				if (returnHomeOnFailure) {
					Intent intent = new Intent();
					intent.setClass(context, HomePageActivity.class);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Asks a PLC router for its device info through PLCRouterAccessor. The admin password comes
	 * from the device's related data row.
	 */
	final class PlcInfoTask extends AsyncTask {
		private MyProgressDialog		progress;
		private DeviceUpdateListener	listener;
		private ManageDevice			device;

		private PlcInfoTask(DeviceUpdateListener listener) {
			this.listener = listener;
		}

		@Override
		protected final void onPreExecute() {
			progress = MyProgressDialog.show(context);
			MyProgressDialog.setMessage(R.string.logining);
			progress.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {
			// AsyncTask delivers the varargs as an Object[] built from the ManageDevice[] that
			// refreshPlc passes, so the cast holds for that caller.
			return queryPlcInfo((ManageDevice[]) params);
		}

		private PLCBaseInfo queryPlcInfo(ManageDevice... manageDevices) {
			this.device = manageDevices[0];
			PLCRouterAccessor accessor = new PLCRouterAccessor(context);
			PLCBaseParam baseParam;
			PLCBaseInfo baseinfo = null;
			try {
				DeviceRelateDao deviceRelateDao = new DeviceRelateDao(dbHelper);
				// The row is looked up by device id. When no row exists, the request is built with
				// a null password.
				DeviceRelateData deviceRelateData = deviceRelateDao.queryForId(device.getId());
				if (deviceRelateData != null) {
					// A fresh random UUID is generated for every request and passed as the first
					// PLCBaseParam argument.
					baseParam = new PLCBaseParam(UUID.randomUUID().toString(),
							deviceRelateData.getPlcAdminPassword());
				} else {
					baseParam = new PLCBaseParam(UUID.randomUUID().toString(), null);
				}
				// The path string selects the router method, and the reply is mapped into
				// PLCBaseInfo.
				baseinfo = accessor.execute(device, "/view/router?method=get_devinfo", baseParam,
						PLCBaseInfo.class);
			} catch (SQLException e) {
				e.printStackTrace();

			}
			return baseinfo;
		}

		@Override
		protected final void onPostExecute(Object object) {
			PLCBaseInfo result = (PLCBaseInfo) object;
			super.onPostExecute(result);
			progress.dismiss();
			// This task clears the new flag on the UI thread after the query, whatever the result.
			// Other tasks do it before sending.
			if (device.isNews()) {
				try {
					device.setNews(false);
					new ManageDeviceDao(dbHelper).createOrUpdate(device);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Only null counts as failure here. There is no result code to check.
			if (result != null) {
				device.setPlcBaseInfo(result);
				listener.onDeviceUpdated(device);
			} else {
				AppHelper.showToastRes(context, R.string.err_network);

				if (returnHomeOnFailure) {
					Intent intent = new Intent();
					intent.setClass(context, HomePageActivity.class);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Queries a Super Air device using three description files and a control file stored under
	 * Settings.DNA_INFO_PATH in a folder named after the device type.
	 */
	final class SuperAirTask extends AsyncTask {
		private DeviceUpdateListener	listener;
		private MyProgressDialog		progress;
		private ManageDevice			device;
		/**
		 * Taken from BLSuperAppParse.getInstance() in onPreExecute, so it is set before
		 * doInBackground uses it as a lock.
		 */
		private BLSuperAppParse			parser;

		public SuperAirTask(DeviceUpdateListener listener) {
			this.listener = listener;
		}

		@Override
		public final void onPreExecute() {
			parser = BLSuperAppParse.getInstance();
			progress = MyProgressDialog.show(context);
			MyProgressDialog.setMessage(R.string.logining);
			progress.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return querySuperAirInfo((ManageDevice[]) params);
		}

		/**
		 * Returns null without sending when any of the three description files cannot be read.
		 * Otherwise it returns the DeviceDataSender2 reply, or null when the control file is
		 * missing.
		 */
		private SendDataResultInfo querySuperAirInfo(ManageDevice... manageDevices) {
			this.device = manageDevices[0];
			if (device.isNews()) {
				try {
					device.setNews(false);
					new ManageDeviceDao(dbHelper).createOrUpdate(device);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			String dnaInfo, dnaRealInfo, dnaPositionInfo, sendData;
			Gson gson = new Gson();
			// Only the first line of each file is read. dnaInfo is checked for presence but never
			// parsed.
			dnaInfo = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType()
					+ File.separator + "dnaInfo");
			dnaRealInfo = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType()
					+ File.separator + "dnaRealInfo");
			dnaPositionInfo = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator
					+ device.getDeviceType() + File.separator + "dnaPositionInfo");
			SendDataResultInfo baseInfo = null;
			if (dnaInfo != null && dnaRealInfo != null && dnaPositionInfo != null) {
				// Both JSON lines are parsed with Gson before the lock is taken. A malformed line
				// throws on the background thread.
				SuperAirOffsetInfo offsetInfo = gson.fromJson(dnaPositionInfo, SuperAirOffsetInfo.class);
				SuperAirRealData realData = gson.fromJson(dnaRealInfo, SuperAirRealData.class);
				// The parser keeps the state set up by initAicInfo, so tasks that share this
				// parser object are serialised from init through parse. That stops one device's
				// setup from landing between another device's init and parse.
				synchronized (parser) {
					// Must run before the query: parseSuperAirInfo below relies on this
					// setup.
					parser.initAicInfo(offsetInfo, realData);
					// The control value is stored as hex text and converted to bytes with
					// AppHelper.hexToBytes.
					sendData = FileUtils.readQueryValue(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType()
							+ File.separator + "dnaControlInfo");
					if (sendData != null) {
						DeviceDataSender2 dataSender2 = new DeviceDataSender2(RmtApplaction.networkUnit);
						baseInfo = dataSender2.sendData(device, device.getDeviceType(),
								AppHelper.hexToBytes(sendData));
						if (baseInfo != null && baseInfo.resultCode == 0) {
							// Parsing happens under the lock, right after the send, so the parser
							// still holds this device's setup.
							device.setSuperAirCurrentInfo(parser.parseSuperAirInfo(baseInfo.data));
						}
					}
				}
			}
			return baseInfo;
		}

		@Override
		public final void onPostExecute(Object object) {
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			progress.dismiss();
			if (baseInfo != null) {
				if (baseInfo.resultCode == 0) {
					// The Super Air state was already stored on the device in the background, so
					// only the listener call is needed.
					listener.onDeviceUpdated(device);
				} else {
					AppHelper.showToast(context, ErrorCodeMessages.getErrorMessage(context, baseInfo.getResultCode()));

					if (returnHomeOnFailure) {
						Intent intent = new Intent();
						intent.setClass(context, HomePageActivity.class);
						context.startActivity(intent);
					}
				}
			} else {
				AppHelper.showToastRes(context, R.string.err_network);

				if (returnHomeOnFailure) {
					Intent intent = new Intent();
					intent.setClass(context, HomePageActivity.class);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Same file layout and order as the Super Air task, but it uses the AC parser setup and
	 * DeviceDataSender2 for the send.
	 */
	final class SuperAcTask extends AsyncTask {
		/**
		 * Parsing fills the device's Super AC info in the background, and onPostExecute only
		 * reports.
		 */
		private DeviceUpdateListener	listener;
		private MyProgressDialog		progress;
		private ManageDevice			device;
		private BLSuperAppParse			parser;

		public SuperAcTask(DeviceUpdateListener listener) {
			this.listener = listener;
		}

		@Override
		public final void onPreExecute() {
			parser = BLSuperAppParse.getInstance();
			progress = MyProgressDialog.show(context);
			MyProgressDialog.setMessage(R.string.logining);
			progress.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return querySuperAcInfo((ManageDevice[]) params);
		}

		/**
		 * Returns null without sending when any description file is missing. Otherwise it returns
		 * the reply from the control-file send, or null when the control file is absent.
		 */
		private SendDataResultInfo querySuperAcInfo(ManageDevice... manageDevices) {
			this.device = manageDevices[0];
			if (device.isNews()) {
				try {
					device.setNews(false);
					new ManageDeviceDao(dbHelper).createOrUpdate(device);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			String dnaInfo, dnaRealInfo, dnaPositionInfo, sendData;
			Gson gson = new Gson();
			dnaInfo = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType()
					+ File.separator + "dnaInfo");
			dnaRealInfo = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType()
					+ File.separator + "dnaRealInfo");
			dnaPositionInfo = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator
					+ device.getDeviceType() + File.separator + "dnaPositionInfo");
			SendDataResultInfo baseInfo = null;
			if (dnaInfo != null && dnaRealInfo != null && dnaPositionInfo != null) {
				SuperAcOffsetInfo offsetInfo = gson.fromJson(dnaPositionInfo, SuperAcOffsetInfo.class);
				SuperAcRealData realData = gson.fromJson(dnaRealInfo, SuperAcRealData.class);
				// Locks the parser object so initParseAcInfo and parseSuperAcInfo for this device
				// are not interleaved with another task that holds the same parser.
				synchronized (parser) {
					parser.initParseAcInfo(offsetInfo, realData);
					sendData = FileUtils.readQueryValue(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType()
							+ File.separator + "dnaControlInfo");
					if (sendData != null) {
						DeviceDataSender2 dataSender = new DeviceDataSender2(RmtApplaction.networkUnit);
						baseInfo = dataSender.sendData(device, device.getDeviceType(),
								AppHelper.hexToBytes(sendData));
						if (baseInfo != null && baseInfo.resultCode == 0) {
							// This line runs only on code 0, so a failed reply leaves the device's
							// previous AC info in place.
							device.setSuperAcCurrentInfo(parser.parseSuperAcInfo(baseInfo.data));
						}
					}
				}
			}
			return baseInfo;
		}

		@Override
		public final void onPostExecute(Object object) {
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			progress.dismiss();
			if (baseInfo != null) {
				if (baseInfo.resultCode == 0) {
					listener.onDeviceUpdated(device);
				} else {
					AppHelper.showToast(context, ErrorCodeMessages.getErrorMessage(context, baseInfo.getResultCode()));

					if (returnHomeOnFailure) {
						Intent intent = new Intent();
						intent.setClass(context, HomePageActivity.class);
						context.startActivity(intent);
					}
				}
			} else {
				AppHelper.showToastRes(context, R.string.err_network);

				if (returnHomeOnFailure) {
					Intent intent = new Intent();
					intent.setClass(context, HomePageActivity.class);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Refreshes an RM2 or RM mini: state query with retries, temperature and name parse, then a
	 * timer-list query. Empty midnight timers are deleted on the device.
	 */
	final class Rm2RefreshTask extends AsyncTask {

		MyProgressDialog			progress;
		ManageDevice				device;
		/**
		 * Set by the dialog's cancel listener. It is read before the timer query and in
		 * onPostExecute, but not during the retry loop.
		 */
		boolean						cancelled	= false;
		DeviceUpdateListener		listener;

		public Rm2RefreshTask(DeviceUpdateListener listener) {
			this.listener = listener;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progress = MyProgressDialog.show(context);
			MyProgressDialog.setMessage(R.string.query_state);
			progress.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancelled = true;
				}
			});
			progress.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return refreshRm2State((ManageDevice[]) params);
		}

		/**
		 * Returns the first reply on the early -7 exit or on any non-zero code after the retries.
		 * After a successful state query it returns the timer reply, or null when the user
		 * cancelled or the timer list could not be parsed. So a success that reaches the listener
		 * requires both queries to succeed.
		 */
		private SendDataResultInfo refreshRm2State(ManageDevice... params) {
			device = params[0];
			if (device.isNews()) {
				device.setNews(false);
				try {
					new ManageDeviceDao(dbHelper).createOrUpdate(device);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			byte[] data = dataParser.BLRM2RefreshBytes();
			// Sent to params[0], the same object as device, with the same send arguments the other
			// refresh tasks use.
			SendDataResultInfo baseInfo = RmtApplaction.networkUnit.sendData(params[0].getDeviceMac(), data, 2, 3, 2);
			if (baseInfo != null && baseInfo.resultCode == -7
					&& RmtApplaction.networkUnit.getDeviceNetState(params[0].getDeviceMac()) != 1) {
				return baseInfo;
			} else {
				// The same retry rule as SP2: -7 or -103 starts up to five attempts 2000 ms apart,
				// and the first reply with neither code is kept.
				if (baseInfo != null && (baseInfo.resultCode == -7 || baseInfo.resultCode == -103)) {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							MyProgressDialog.setMessage(R.string.wait_device_returns);
						}
					});
					for (int i = 0; i < 5; i++) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						SendDataResultInfo retryInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data,
								2, 3, 2);
						if (retryInfo != null && retryInfo.resultCode != -7 && retryInfo.resultCode != -103) {
							baseInfo = retryInfo;
							break;
						}
					}
				}
				if (baseInfo != null && baseInfo.resultCode == 0) {
					// A null parse result skips the temperature and name update, but the timer
					// query still runs.
					BLRM2Info bLRM2Info = dataParser.BLRM2RefreshResultParse(baseInfo.data);
					if (bLRM2Info != null) {
						device.setTemp(bLRM2Info.temp);
						String deviceName = null;
						try {
							deviceName = new String(bLRM2Info.deviceName, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// When UTF-8 decoding fails, deviceName stays null. The device is saved
						// only when its name or lock changed, or when it is still new.
						if (!deviceName.equals(device.getActualDeviceName())
								|| bLRM2Info.deviceLock != device.getDeviceLock() || device.isNews()) {
							try {
								device.setDeviceName(deviceName);
								device.setDeviceLock(bLRM2Info.deviceLock);
								device.setNews(false);
								new ManageDeviceDao(dbHelper).createOrUpdate(device);
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
					}

					// After a cancel, the timer query is skipped and the method returns null.
					// onPostExecute ignores that result because cancelled is set.
					if (!cancelled) {
						byte[] timerList = dataParser.BLRM2GetTimerTaskListBytes();
						SendDataResultInfo timerInfo = RmtApplaction.networkUnit.sendData(params[0].getDeviceMac(),
								timerList, 2, 3, 2);
						if (timerInfo != null && timerInfo.resultCode == 0) {
							BLRM2TimerConfig rm2TimerConfig = null;
							// The three RM mini types use a different timer parser from other RM2
							// devices.
							if (device.getDeviceType() == DeviceType.RM_MINI || device.getDeviceType() == DeviceType.RM_MINI_R2
									|| device.getDeviceType() == DeviceType.RM_MINI_SHATE) {
								rm2TimerConfig = dataParser.BLRmMIniTimerTaskListResultParse(timerInfo.data);
							} else {
								rm2TimerConfig = dataParser.BLRM2TimerTaskListResultParse(timerInfo.data);
							}
							// Reaching this check means the timer reply code was 0. A null config
							// falls through to return null, which shows the network error toast.
							if (rm2TimerConfig != null) {
								ArrayList<BLRM2TimerTaskInfo> tempTimerTaskList = new ArrayList<BLRM2TimerTaskInfo>();
								try {
									for (BLRM2TimerTaskInfo taskInfo : rm2TimerConfig.timerList) {
										String name = new String(taskInfo.name, "utf-8");
										// Example: entries ("", 0:00, index 3) and ("Lamp", 7:30,
										// index 4). Index 3 is deleted on the device with one
										// unchecked send, and only the Lamp entry is kept.
										if (TextUtils.isEmpty(name) && taskInfo.hour == 0 && taskInfo.minute == 0) {
											byte[] deleteByte = dataParser.BLRM2DeleteTimerTask(taskInfo.index);
											RmtApplaction.networkUnit.sendData(params[0].getDeviceMac(), deleteByte, 2,
													3, 2);
										} else {
											tempTimerTaskList.add(taskInfo);
										}
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								device.setRm2TimerTaskInfoList(tempTimerTaskList);
								// The logged size counts every entry the device returned,
								// including those just deleted.
								Log.i("queryTimerList",
										"queryTimerList_success size:" + rm2TimerConfig.timerList.size());
								return timerInfo;
							}
						} else {
							// A null or non-zero timer reply is returned as is. It becomes a
							// network toast or an error-code toast even though the state query
							// succeeded.
							return timerInfo;
						}
					}
					return null;
				}
				return baseInfo;
			}
		}

		@Override
		protected final void onPostExecute(Object object) {
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			super.onPostExecute(baseInfo);
			// After a cancel the dialog is not dismissed here, since cancelling it already closed
			// it. Nothing else is done for a cancelled refresh.
			if (!cancelled) {
				progress.dismiss();
				if (baseInfo != null) {
					if (baseInfo.resultCode == 0) {
						listener.onDeviceUpdated(device);
						if (RmtApplaction.lastScanTime == 0L) {
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									if (progress != null && progress.isShowing()) {
										progress.dismiss();
									}
								}
							}).start();
						}

					} else {
						AppHelper.showToast(context,
								ErrorCodeMessages.getErrorMessage(context, baseInfo.resultCode));

						if (returnHomeOnFailure) {
							Intent intent = new Intent();
							intent.setClass(context, HomePageActivity.class);
							context.startActivity(intent);
						}
					}
				} else {
					AppHelper.showToastRes(context, R.string.err_network);

					if (returnHomeOnFailure) {
						Intent intent = new Intent();
						intent.setClass(context, HomePageActivity.class);
						context.startActivity(intent);
					}
				}
			}
		}

	}

	/**
	 * Fetches the sensor list of an S1 hub with one send and no retry. The new flag is cleared and
	 * saved on the UI thread after the reply.
	 */
	final class S1SensorTask extends AsyncTask {

		private MyProgressDialog		progress;
		private DeviceUpdateListener	listener;
		private ManageDevice			device;

		public S1SensorTask(DeviceUpdateListener listener) {
			this.listener = listener;
		}

		@Override
		protected final void onPreExecute() {
			progress = MyProgressDialog.show(context);
			MyProgressDialog.setMessage(R.string.logining);
			progress.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {
			// The device is set on the background thread, and onPostExecute relies on AsyncTask to
			// see it.
			device = (ManageDevice) params[0];
			byte[] data = dataParser.s1GetSensorList();
			SendDataResultInfo baseInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 2, 3, 2);
			return baseInfo;
		}

		@Override
		protected final void onPostExecute(Object object) {
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			super.onPostExecute(baseInfo);
			progress.dismiss();
			if (device.isNews()) {
				try {
					device.setNews(false);
					new ManageDeviceDao(dbHelper).createOrUpdate(device);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (baseInfo != null) {
				if (baseInfo.resultCode == 0) {
					ArrayList<S1SensorInfo> infoList = dataParser.s1ParseSensorList(baseInfo.data);
					// When the list parse fails, only the network toast is shown. The method
					// returns before the listener call and without checking returnHomeOnFailure.
					if (infoList != null) {
						device.setS1SensorInfoList(infoList);
						if (RmtApplaction.lastScanTime == 0L) {
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									if (progress != null && progress.isShowing()) {
										progress.dismiss();
									}
								}
							}).start();
						}
					} else {
						AppHelper.showToastRes(context, R.string.err_network);
						return;
					}
					// Called after the optional delayed-dismiss thread has been started, and only
					// when the list was parsed.
					listener.onDeviceUpdated(device);
				} else {
					AppHelper.showToast(context,
							ErrorCodeMessages.getErrorMessage(context, baseInfo.getResultCode()));

					if (returnHomeOnFailure) {
						Intent intent = new Intent();
						intent.setClass(context, HomePageActivity.class);
						context.startActivity(intent);
					}
				}
			} else {
				AppHelper.showToastRes(context, R.string.err_network);

				if (returnHomeOnFailure) {
					Intent intent = new Intent();
					intent.setClass(context, HomePageActivity.class);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Refreshes a Honyar SL device and parses its reply with BLHonyarDataParse. In quiet mode it
	 * shows no dialog. No failure path reads returnHomeOnFailure.
	 */
	final class HonyarSlRefreshTask extends AsyncTask {

		MyProgressDialog			progress;
		DeviceUpdateListener		listener;
		ManageDevice				device;
		boolean						cancelled	= false;
		/**
		 * When true, this quiet-mode flag suppresses the dialog. Progress then stays null, and
		 * cancelled can never become true.
		 */
		boolean						toast		= false;

		public HonyarSlRefreshTask(ManageDevice device, DeviceUpdateListener listener) {
			this.listener = listener;
			this.device = device;
			this.toast = false;
		}

		public HonyarSlRefreshTask(ManageDevice device, boolean toast, DeviceUpdateListener listener) {
			this.listener = listener;
			this.device = device;
			this.toast = toast;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			if (!toast) {
				progress = MyProgressDialog.show(context);
				MyProgressDialog.setMessage(R.string.query_state);
				progress.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						cancelled = true;
					}
				});
				progress.show();
			}
		}

		@Override
		protected final Object doInBackground(Object... params) {
			byte[] data = dataParser.BLSP2RefreshBytes();
			// The first send argument is 1 here, where the SP2-style tasks pass 2. The remaining
			// arguments match.
			SendDataResultInfo baseInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 1, 3, 2);
			return baseInfo;
		}

		@Override
		protected final void onPostExecute(Object object) {
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			// The guard is needed because quiet mode never creates the dialog.
			if (!toast) {
				progress.dismiss();
			}
			if (!cancelled) {
				if (baseInfo != null) {
					if (baseInfo.resultCode == 0) {
						HonyarSlResultInfo honyarSlResultInfo = new BLHonyarDataParse()
								.parseHonyarSlResultInfo(baseInfo.data);
						// A null parse result gets the network toast even though the reply code
						// was 0, and the device is left unchanged.
						if (honyarSlResultInfo == null) {
							AppHelper.showToastRes(context, R.string.err_network);
						} else {
							device.setHonyarSlconfig(honyarSlResultInfo.getHonyarSlconfig());
							device.setSp2PeriodicTaskList(honyarSlResultInfo.periodicTaskList);
							device.setSp2TimerTaskInfoList(honyarSlResultInfo.timerTaskList);

							try {
								// The name is decoded as UTF-8 and saved only when it or the lock
								// changed, or when the device is still new.
								String deviceName = new String(honyarSlResultInfo.deviceName, "utf-8");
								if (!deviceName.equals(device.getActualDeviceName())
										|| honyarSlResultInfo.deviceLock != device.getDeviceLock() || device.isNews()) {
									device.setNews(false);
									device.setDeviceName(deviceName);
									device.setDeviceLock(honyarSlResultInfo.deviceLock);
									new ManageDeviceDao(dbHelper).createOrUpdate(device);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							listener.onDeviceUpdated(device);
							if (RmtApplaction.lastScanTime == 0L) {
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										// The null check covers quiet mode, where no dialog was
										// ever created.
										if (progress != null && progress.isShowing()) {
											progress.dismiss();
										}
									}
								}).start();
							}
						}
					} else {
						AppHelper.showToast(context,
								ErrorCodeMessages.getErrorMessage(context, baseInfo.resultCode));
					}
				} else {
					AppHelper.showToastRes(context, R.string.err_network);
				}
			}
		}
	}

	/**
	 * Refreshes a Honyar MS3 device. The shown constructor always sets silent to false, so the
	 * dialog is always shown and can be cancelled.
	 */
	final class HonyarMs3RefreshTask extends AsyncTask {

		MyProgressDialog			progress;
		DeviceUpdateListener		listener;
		ManageDevice				device;
		boolean						cancelled	= false;
		boolean						silent		= false;

		public HonyarMs3RefreshTask(ManageDevice device, DeviceUpdateListener listener) {
			this.listener = listener;
			this.device = device;
			this.silent = false;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			if (!silent) {
				progress = MyProgressDialog.show(context);
				MyProgressDialog.setMessage(R.string.query_state);
				progress.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						cancelled = true;
					}
				});
				progress.show();
			}
		}

		@Override
		protected final Object doInBackground(Object... params) {
			byte[] data = dataParser.BLSP2RefreshBytes();
			// Uses the same first send argument, 1, as the Honyar SL query.
			SendDataResultInfo baseInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 1, 3, 2);
			return baseInfo;
		}

		@Override
		protected final void onPostExecute(Object object) {
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			if (!silent) {
				progress.dismiss();
			}
			if (!cancelled) {
				if (baseInfo != null) {
					if (baseInfo.resultCode == 0) {
						// The parse result is stored on the device before any check, and its name
						// field is read inside the try.
						HonyarMs3ResultInfo ms3ResultInfo = new BLHonyarDataParse()
								.honyarMs3_refresh_result_parse(baseInfo.data);
						device.setHonyarMs3ResultInfo(ms3ResultInfo);
						try {
							String deviceName = new String(ms3ResultInfo.deviceName, "utf-8");
							if (!deviceName.equals(device.getActualDeviceName())
									|| ms3ResultInfo.deviceLock != device.getDeviceLock() || device.isNews()) {
								device.setNews(false);
								device.setDeviceName(deviceName);
								device.setDeviceLock(ms3ResultInfo.deviceLock);
								new ManageDeviceDao(dbHelper).createOrUpdate(device);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						listener.onDeviceUpdated(device);
						// Unlike the other tasks, this delayed dismiss does not depend on
						// lastScanTime and runs after every successful refresh.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (progress != null && progress.isShowing()) {
									progress.dismiss();
								}
							}
						}).start();
					} else {
						AppHelper.showToast(context,
								ErrorCodeMessages.getErrorMessage(context, baseInfo.resultCode));
					}
				} else {
					AppHelper.showToastRes(context, R.string.err_network);
				}
			}
		}
	}

	/**
	 * Refreshes a HoneyWell switch with one send. Silent mode is chosen only by which constructor
	 * is used.
	 */
	final class HoneyWellRefreshTask extends AsyncTask {

		MyProgressDialog			progress;
		DeviceUpdateListener		listener;
		ManageDevice				device;
		boolean						silent	= false;

		public HoneyWellRefreshTask(DeviceUpdateListener listener) {
			this.listener = listener;
		}

		/**
		 * The byte argument is never read. Its only role is to select this constructor and turn on
		 * silent mode.
		 */
		public HoneyWellRefreshTask(DeviceUpdateListener listener, byte b) {
			this.listener = listener;
			silent = true;
		}

		@Override
		protected final void onPreExecute() {
			if (!silent) {
				progress = MyProgressDialog.show(context);
				MyProgressDialog.setMessage(R.string.logining);
				progress.show();
			}
		}

		@Override
		protected final Object doInBackground(Object... params) {
			// The device arrives through params and is set on the background thread for
			// onPostExecute to use.
			device = (ManageDevice) params[0];
			byte[] data = dataParser.BLSP2RefreshBytes();
			SendDataResultInfo baseInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 2, 3, 2);
			return baseInfo;
		}

		@Override
		protected final void onPostExecute(Object object) {
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			super.onPostExecute(baseInfo);
			if (!silent) {
				progress.dismiss();
			}
			// The new flag is cleared and saved after the reply, whatever the outcome.
			if (device.isNews()) {
				try {
					device.setNews(false);
					new ManageDeviceDao(dbHelper).createOrUpdate(device);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (baseInfo != null) {
				if (baseInfo.resultCode == 0) {
					// The reply is parsed and stored without a null check, and the listener is
					// called straight after.
					HoneyWellSwitchResultInfo honeyWellSwitchResultInfo = new BLHoneyWellDataParse()
							.honeywell_refresh_result_parse(baseInfo.data);
					device.setHoneyWellSwitchResultInfo(honeyWellSwitchResultInfo);

					listener.onDeviceUpdated(device);
				} else {
					AppHelper.showToast(context,
							ErrorCodeMessages.getErrorMessage(context, baseInfo.getResultCode()));

					if (returnHomeOnFailure) {
						Intent intent = new Intent();
						intent.setClass(context, HomePageActivity.class);
						context.startActivity(intent);
					}
				}
			} else {
				AppHelper.showToastRes(context, R.string.err_network);

				if (returnHomeOnFailure) {
					Intent intent = new Intent();
					intent.setClass(context, HomePageActivity.class);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Queries a Lightmates lamp through DeviceDataSender2. Errors only show toasts and never open
	 * the home page.
	 */
	final class LightmatesQueryTask extends AsyncTask {

		MyProgressDialog			progress;
		DeviceUpdateListener		listener;
		ManageDevice				device;
		boolean						cancelled	= false;
		/**
		 * Only the shown constructor sets this flag, and it always sets it to false, so the dialog
		 * is always created.
		 */
		boolean						silent		= false;

		public LightmatesQueryTask(ManageDevice device, DeviceUpdateListener listener) {
			this.listener = listener;
			this.device = device;
			this.silent = false;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			if (!silent) {
				progress = MyProgressDialog.show(context);
				MyProgressDialog.setMessage(R.string.query_state);
				progress.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						cancelled = true;
					}
				});
				progress.show();
			}
		}

		@Override
		protected final Object doInBackground(Object... params) {
			// The command byte passed to sendCmd here is 0x40.
			byte[] data = BLLightmatesDataParser.sendCmd(0x40);
			SendDataResultInfo baseInfo = new DeviceDataSender2(RmtApplaction.networkUnit).sendData(device,
					device.getDeviceType(), data);
			return baseInfo;
		}

		@Override
		protected final void onPostExecute(Object object) {
			SendDataResultInfo baseInfo = (SendDataResultInfo) object;
			if (!silent) {
				progress.dismiss();
			}
			if (!cancelled) {
				if (baseInfo != null) {
					if (baseInfo.resultCode == 0) {
						// A null parse result shows the network toast and leaves the device
						// unchanged.
						LightStateInfo info = BLLightmatesDataParser.queryState(baseInfo.data);
						if (info != null) {
							device.setLightmatesInfo(info);
							listener.onDeviceUpdated(device);

							if (RmtApplaction.lastScanTime == 0L) {
								// The task itself is handed to CancelSyncRunnable, which then runs
								// on a new thread.
								new Thread(new CancelSyncRunnable(this)).start();
							}
						} else {
							AppHelper.showToastRes(context, R.string.err_network);
						}
					} else {
						AppHelper.showToast(context,
								ErrorCodeMessages.getErrorMessage(context, baseInfo.resultCode));
					}
				} else {
					AppHelper.showToastRes(context, R.string.err_network);
				}
			}
		}
	}

	/**
	 * Sends a fixed 14-byte array through DeviceDataSender2. The reply is handled by
	 * HonyarMs4ResultCallbackB, which receives this operator, the device and the listener.
	 */
	public final void sendFixedCommand(ManageDevice device, DeviceUpdateListener listener) {
		BLHonyarDataParse blHonyarDataParse = new BLHonyarDataParse();
		byte[] data = new byte[] { (byte) 0xa5, (byte) 0xa5, 0x5a, 0x5a, (byte) 0xb2, (byte) 0xc0, 0x01, 0x00, 0x04,
				0x00, 0x00, 0x00, 0x00, 0x00 };
		new DeviceDataSender2(RmtApplaction.networkUnit).sendData(device, data, new HonyarMs4ResultCallbackB(this,
				device, listener));
	}

	/**
	 * Builds the MS4 switch status request with BLHonyarDataParse and logs it as hex before
	 * sending. HonyarMs4ResultCallback handles the reply.
	 */
	public final void queryHonyarMs4Status(ManageDevice device, DeviceUpdateListener listener) {
		BLHonyarDataParse blHonyarDataParse = new BLHonyarDataParse();
		byte[] data = blHonyarDataParse.gethonyarMs4SwitchStatusBytes();
		Log.i("send data", AppHelper.bytesToHex(data));
		DeviceDataSender2 baseSender = new DeviceDataSender2(RmtApplaction.networkUnit);
		baseSender.sendData(device, data, new HonyarMs4ResultCallback(this, device, listener));
	}

	/**
	 * The parser instance that built the request is also passed to DehumidifierResultCallback, so
	 * the reply is handled with the same object.
	 */
	public final void queryDehumidifier(ManageDevice device, DeviceUpdateListener listener) {
		BLDeyeParser blDeyeParser = BLDeyeParser.getInstance();
		byte[] data = blDeyeParser.queryDehumidifierState();
		Log.i("send data", AppHelper.bytesToHex(data));
		DeviceDataSender2 baseSender = new DeviceDataSender2(RmtApplaction.networkUnit);
		baseSender.sendData(device, data, new DehumidifierResultCallback(this, device, blDeyeParser, listener));
	}

	/**
	 * Uses OldDataSender with the short 0x65 and the query bytes from BLLightParse. The same
	 * parser goes to LightResultCallback.
	 */
	public final void queryLightState(ManageDevice device, DeviceUpdateListener listener) {
		OldDataSender sender = new OldDataSender();
		BLLightParse parse = BLLightParse.getInstance();
		sender.send(device, (short) 0x65, parse.queryLightInfo(),
				new LightResultCallback(this, device, parse, listener));
	}

	/**
	 * Builds the request from dataParser.dooyaControl(6, 0) and logs it as hex.
	 * DooyaResultCallback handles the reply.
	 */
	public final void sendDooyaControl(ManageDevice device, DeviceUpdateListener listener) {
		byte[] data = dataParser.dooyaControl(6, 0);
		Log.i("send data", AppHelper.bytesToHex(data));
		DeviceDataSender2 baseSender = new DeviceDataSender2(RmtApplaction.networkUnit);
		baseSender.sendData(device, data, new DooyaResultCallback(this, device, listener));
	}
}
