/*
 * Wraps the SpeciNetworkAPI native bridge as a process-wide singleton that discovers, pairs,
 * tracks and controls devices by serialising parameter objects to JSON and parsing its JSON
 * replies. init must run first, because the constructor is what sets the static mNetworkAPI that
 * nearly every other method dereferences. Devices reach the static mDeviceMap only through
 * deviceInit; the probe timer refreshes those entries and ages them, and every command goes
 * through dnaControl. dnaControl adds cookies and the login account and picks the net mode, then
 * retries after re-auth, server re-binding or re-pairing on certain status codes. destory clears
 * all shared state and drops the singleton.
 */
package com.norvidor.econtrol.lib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.com.broadlink.specinetworkapi.SpeciNetworkAPI;

import com.alibaba.fastjson.JSON;
import com.norvidor.econtrol.lib.data.BLAPConfigParm;
import com.norvidor.econtrol.lib.data.BLBaseResult;
import com.norvidor.econtrol.lib.data.BLCtrlBaseParam;
import com.norvidor.econtrol.lib.data.BLCtrlDescInfo;
import com.norvidor.econtrol.lib.data.BLCtrlParam;
import com.norvidor.econtrol.lib.data.BLCtrlResponse;
import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevHwUpgradeParam;
import com.norvidor.econtrol.lib.data.BLDevHwVersion;
import com.norvidor.econtrol.lib.data.BLDevInfoParam;
import com.norvidor.econtrol.lib.data.BLDevPairResult;
import com.norvidor.econtrol.lib.data.BLDevPassthroughResult;
import com.norvidor.econtrol.lib.data.BLDevProbeParam;
import com.norvidor.econtrol.lib.data.BLDevServTime;
import com.norvidor.econtrol.lib.data.BLDevSubDevList;
import com.norvidor.econtrol.lib.data.BLDeviceBindWithServerInfo;
import com.norvidor.econtrol.lib.data.BLDeviceBindWithServerResult;
import com.norvidor.econtrol.lib.data.BLEasyConfigResult;
import com.norvidor.econtrol.lib.data.BLGetAPListParam;
import com.norvidor.econtrol.lib.data.BLGetAPListResult;
import com.norvidor.econtrol.lib.data.BLGetResourceUrlInfo;
import com.norvidor.econtrol.lib.data.BLLoginUser;
import com.norvidor.econtrol.lib.data.BLPackDescInfo;
import com.norvidor.econtrol.lib.data.BLPassthroughInfo;
import com.norvidor.econtrol.lib.data.BLPeriodBaseTaskInfo;
import com.norvidor.econtrol.lib.data.BLPeriodTaskInfo;
import com.norvidor.econtrol.lib.data.BLProbeDevInfo;
import com.norvidor.econtrol.lib.data.BLProbeDevResult;
import com.norvidor.econtrol.lib.data.BLQueryDevStatusResult;
import com.norvidor.econtrol.lib.data.BLQueryTimerTaskParam;
import com.norvidor.econtrol.lib.data.BLSDKAuthInfo;
import com.norvidor.econtrol.lib.data.BLSDKAuthResult;
import com.norvidor.econtrol.lib.data.BLSDKInitInfo;
import com.norvidor.econtrol.lib.data.BLSDKInitResult;
import com.norvidor.econtrol.lib.data.BLTimerCmdInfo;
import com.norvidor.econtrol.lib.data.BLTimerParamsInfo;
import com.norvidor.econtrol.lib.data.BLTimerTaskDelInfo;
import com.norvidor.econtrol.lib.data.BLTimerTaskListInfo;
import com.norvidor.econtrol.lib.interfaces.BLDeviceProbeListener;
import com.norvidor.econtrol.lib.interfaces.BLNetWorkInterfacer;
import com.norvidor.econtrol.lib.json.BLJSON;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BLNetWorkAPI extends BLNetWorkInterfacer {
	private static final String TAG = "Econtrol NetWork Lib";
	/**
	 * Period of the probe timer in ms; clearUpDeviceState also adds it to both query counters on
	 * each tick.
	 */
	private static final int TIMER_INTERVAL = 3000;
	/**
	 * Threshold for the periodic online query of every top-level device, reached after ten ticks
	 * of TIMER_INTERVAL.
	 */
	private static final int QUERY_DEV_ONLINE_PERIOD_TIME = 30000;// 30s
	/**
	 * A device not probed for more than this many ms loses its LAN address and is set to state 2.
	 */
	public static final int DEV_LOCAL_TIME_OUT = 12000;
	static boolean DEBUG = true;
	/**
	 * Registry of known devices keyed by did. It is filled only by deviceInit, and pairing and
	 * status queries lock on this object.
	 */
	static volatile HashMap<String, BLProbeDevInfo> mDeviceMap = new HashMap<String, BLProbeDevInfo>();
	/**
	 * Last cookie per did from a successful dev_ctrl or dev_passthrough reply; dnaControl sends it
	 * with the next command to that device.
	 */
	private static volatile HashMap<String, String> mCookiesMap = new HashMap<String, String>();
	static SpeciNetworkAPI mNetworkAPI;
	/**
	 * Dids passed to deviceProbe on each tick; filled by addWhiteDev and emptied by clearDevList.
	 */
	static ArrayList<String> mWhiteList = new ArrayList<String>();
	private static BLNetWorkAPI mBLNetWorkAPI;
	/**
	 * Shared timeout/send-count settings from setTimeOut; devicePair forces its net mode to 0
	 * before each pairing.
	 */
	private static BLCtrlDescInfo mCtrlDescInfo = new BLCtrlDescInfo();
	BLDeviceProbeListener mDeviceScanListener;
	private Timer mNetWorkTimer;
	/**
	 * Starts at the 30000 threshold, so the first tick after a successful auth queries every
	 * eligible device at once.
	 */
	private int mQueryDevIntervalTime = QUERY_DEV_ONLINE_PERIOD_TIME;
	/**
	 * Counts up by 3000 per tick until it passes 50000, which marks the end of the early
	 * fast-query phase; clearDevList resets it to 0.
	 */
	private int mQueryDevStateRunTime;
	/**
	 * When true, an unknown did found by a probe is paired before the listener hears of it.
	 */
	private boolean mAutoPair = true;
	private String mLicense = "";
	private BLLoginUser mLoginUser;
	/**
	 * Runs the background online queries; it is shut down in destory and never recreated on this
	 * instance.
	 */
	private ExecutorService mThreadExecutors = Executors.newCachedThreadPool();
	private String mVersion = "";
	/**
	 * Guards sdkAuth against running again while an auth is in progress; mAuthSuccess then blocks
	 * any further auth.
	 */
	private boolean mInAuth = false;
	private boolean mAuthSuccess = false;
	private String mLicenseId;
	/**
	 * Profile JSON cached per pid through soft references, so the collector may drop an entry and
	 * force a refetch.
	 */
	private HashMap<String, SoftReference<String>> mDevProfileMap = new HashMap<String, SoftReference<String>>();

	/**
	 * Private so that instances come only from init; binds the static native API to the given
	 * context.
	 */
	private BLNetWorkAPI(Context context) {
		mNetworkAPI = SpeciNetworkAPI.getInstanceBLNetwork(context);
	}

	/**
	 * Builds the singleton on first call but runs SDKInit with the app key on every call,
	 * refreshing the stored SDK version each time.
	 */
	public static BLNetWorkAPI init(Context context, String appkey) {
		if (null == mBLNetWorkAPI) {
			mBLNetWorkAPI = new BLNetWorkAPI(context);
		}
		// The second argument of BLSDKInitInfo is always false here.
		String sdkInitStr = JSON.toJSONString(new BLSDKInitInfo(appkey, false));
		if (DEBUG) {
			Log.d("Econtrol NetWork Lib", "SDK Trace:SDKInit");
		}
		String result = mNetworkAPI.SDKInit(sdkInitStr);
		BLSDKInitResult initResult = JSON.parseObject(result,
				BLSDKInitResult.class);
		mBLNetWorkAPI.mVersion = initResult.getVersion();
		if (DEBUG) {
			Log.d("Econtrol NetWork Lib", "==========SDK INIT RESULT:"
					+ result + "==========");
		}

		return mBLNetWorkAPI;
	}

	/**
	 * Authenticates only when no auth is running, a user has logged in and no earlier auth
	 * succeeded. A status-0 reply stores the lid and sets mAuthSuccess, which in turn enables the
	 * online queries in clearUpDeviceState.
	 */
	public BLSDKAuthResult sdkAuth() {
		if (!mInAuth && mLoginUser != null && !mAuthSuccess) {
			mInAuth = true;
			BLSDKAuthInfo sdkAuthInfo = new BLSDKAuthInfo(mLicense);
			if (null != mLoginUser) {
				sdkAuthInfo.setAccount_id(mLoginUser.getAccount_id());
				sdkAuthInfo.setAccount_session(mLoginUser.getAccount_session());
			}
			if (DEBUG) {
				Log.d("Econtrol NetWork Lib", "SDK Trace:SDKAuth");
			}
			String result = mNetworkAPI.SDKAuth(JSON.toJSONString(sdkAuthInfo));
			if (DEBUG) {
				Log.d("Econtrol NetWork Lib", "==========SDK AUTH RESULT:"
						+ result + "==========");
			}
			BLSDKAuthResult sdkAuthResult = JSON.parseObject(result,
					BLSDKAuthResult.class);
			// mInAuth is cleared after this check whatever the outcome, so a failed auth may be
			// tried again on a later call.
			if (sdkAuthResult != null && sdkAuthResult.getStatus() == 0) {
				mLicenseId = sdkAuthResult.getLid();
				mAuthSuccess = true;
			}
			mInAuth = false;

		}
		return null;
	}

	public String getLicenseId() {
		return mLicenseId;
	}

	/**
	 * Copies the caller's fields into a new BLLoginUser, so later changes to the argument do not
	 * reach the stored account used by auth, binding and commands.
	 */
	public void login(BLLoginUser loginUser) {
		mLoginUser = new BLLoginUser();
		mLoginUser.setAccount_id(loginUser.getAccount_id());
		mLoginUser.setAccount_session(loginUser.getAccount_session());
		mLoginUser.setEmail(loginUser.getEmail());
		mLoginUser.setName(loginUser.getName());
		mLoginUser.setPhone(loginUser.getPhone());
	}

	/**
	 * Writes into the static mCtrlDescInfo, so the values apply to every later pairing on any
	 * instance.
	 */
	@Override
	public void setTimeOut(int local, int remoet, int count) {
		mCtrlDescInfo.setLtimeout(local);
		mCtrlDescInfo.setRtimeout(remoet);
		mCtrlDescInfo.setSendcount(count);
	}

	/**
	 * Adds the logged-in account id and session when a user is set; a null data map leaves the
	 * info's data field untouched.
	 */
	public <T> BLCtrlResponse<T> getResourceUrl(int type,
			Map<String, String> data, Class<T> cls) {
		BLGetResourceUrlInfo info = new BLGetResourceUrlInfo();
		info.setResources_type(type);
		if (null != data) {
			info.setData(data);
		}
		if (mLoginUser != null) {
			info.setAccount_id(mLoginUser.getAccount_id());
			info.setAccount_session(mLoginUser.getAccount_session());
		}
		return getResourceUrl(info, cls);
	}

	/**
	 * Sends the request once. On status -1035, -2002 or -1034 it calls sdkAuth and resends only if
	 * the returned result has status 0. Any exception while checking is logged and the first reply
	 * is kept.
	 */
	private <T> BLCtrlResponse<T> getResourceUrl(BLGetResourceUrlInfo info,
			Class<T> cls) {
		String bLDeviceBindWithServerInfo = JSON.toJSONString(info);
		String resourceInfo = mNetworkAPI.deviceGetResourcesToken(
				bLDeviceBindWithServerInfo, null);
		if (!TextUtils.isEmpty(resourceInfo)) {
			BLBaseResult baseResult = JSON.parseObject(resourceInfo,
					BLBaseResult.class);
			try {
				// Only the first comparison is null-guarded; a null baseResult reaches the catch
				// block and the original reply is parsed.
				if ((baseResult != null && baseResult.getStatus() == -1035)
						|| baseResult.getStatus() == -2002
						|| baseResult.getStatus() == -1034) {
					BLSDKAuthResult result = sdkAuth();
					if (result != null && result.getStatus() == 0) {
						String jso = mNetworkAPI.deviceGetResourcesToken(
								bLDeviceBindWithServerInfo, null);
						resourceInfo = jso;
					}
				}
			} catch (Exception e) {
				if (DEBUG) {
					Log.e("error in resend data", e.toString());
				}
			}
		}
		return BLJSON.parseObject(resourceInfo, cls);
	}

	/**
	 * Null email or phone are replaced with empty strings before serialising; an empty or
	 * unparseable reply gives whatever JSON.parseObject returns.
	 */
	public BLDeviceBindWithServerResult deviceBindWithServer(
			BLDeviceBindWithServerInfo info) {
		info.setEmail(info.getEmail() == null ? "" : info.getEmail());
		info.setPhone(info.getPhone() == null ? "" : info.getPhone());
		if (DEBUG) {
			Log.d(TAG, "SDK Trace:deviceBindWithServer");
		}
		String bindResult = mNetworkAPI.deviceBindWithServer(
				JSON.toJSONString(info), null);
		if (DEBUG) {
			Log.d(TAG, "SDK Trace:deviceBindWithServer END");
		}
		return JSON.parseObject(bindResult, BLDeviceBindWithServerResult.class);
	}

	/**
	 * 添加白名单(因为是按照白名单探测设备)
	 */
	public void addWhiteDev(String did) {
		// Null dids and dids already listed are ignored, so the list holds each did at most once.
		if (did != null && !mWhiteList.contains(did)) {
			mWhiteList.add(did);
		}
	}

	/**
	 * 清除设备列表
	 */
	public void clearDevList() {
		// Resetting the run time restarts the early fast-query phase of clearUpDeviceState on the
		// next authenticated tick.
		mQueryDevStateRunTime = 0;
		mDeviceMap.clear();
		mCookiesMap.clear();
		mWhiteList.clear();
	}

	/**
	 * Starts a timer that probes immediately and then every 3000 ms; calling it while a timer
	 * exists does nothing.
	 */
	private void startScanDeviceTimer() {
		if (this.mNetWorkTimer == null) {
			this.mNetWorkTimer = new Timer();
			final BLDevProbeParam probeParam = new BLDevProbeParam();
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					try {
						if (mDeviceScanListener != null) {
							// The same probe parameter object is reused on every tick and gets the
							// current whitelist each time.
							probeParam.setWhite(mWhiteList);
							String deviceListStr = mNetworkAPI
									.deviceProbe(JSON.toJSONString(probeParam));
							parseScanDeiviceList(deviceListStr);
							clearUpDeviceState();
						}
					} catch (Exception e) {
						if (DEBUG) {
							Log.e(TAG, e.getMessage(), e);
						}
					}
				}
			};
			// Zero delay makes the first probe run as soon as the timer starts.
			this.mNetWorkTimer.schedule(task, 0, TIMER_INTERVAL);
		}
	}

	/**
	 * The field is nulled because a cancelled Timer cannot be scheduled again;
	 * startScanDeviceTimer then builds a fresh one.
	 */
	private void stopScanDeviceTimer() {
		if (mNetWorkTimer != null) {
			mNetWorkTimer.cancel();
			mNetWorkTimer = null;
		}
	}

	/**
	 * Handles one probe reply; anything other than status 0 is ignored. Each found device gets
	 * state 1 and the current time as its scan time.
	 */
	final void parseScanDeiviceList(String deviceListStr) throws Exception {
		if (!TextUtils.isEmpty(deviceListStr)) {
			if (DEBUG) {
				Log.d(TAG, deviceListStr);
			}
			BLProbeDevResult devProResult = JSON.parseObject(deviceListStr,
					BLProbeDevResult.class);
			if (devProResult != null && devProResult.getStatus() == 0) {
				for (int i = 0; i < devProResult.getList().size(); i++) {
					BLProbeDevInfo devInfo = devProResult.getList().get(i);
					devInfo.setDeviceState(1);
					devInfo.setScanTime(System.currentTimeMillis());

					// Known devices are updated in place rather than replaced, so id, key and pDid
					// set by pairing or the sub-device list stay on the stored object.
					if (mDeviceMap.containsKey(devInfo.getDid())) {
						BLProbeDevInfo storedInfo = mDeviceMap.get(devInfo
								.getDid());
						storedInfo.setMac(devInfo.getMac());
						storedInfo.setPid(devInfo.getPid());
						storedInfo.setScanTime(System.currentTimeMillis());
						storedInfo.setDeviceState(1);
						storedInfo.setLock(devInfo.isLock());
						storedInfo.setName(devInfo.getName());
						storedInfo.setPassword(devInfo.getPassword());
						storedInfo.setType(devInfo.getType());
						storedInfo.setSubdevice(devInfo.getSubdevice());
						storedInfo.setNewconfig(devInfo.isNewconfig());
						storedInfo.setExtend(devInfo.getExtend());
						storedInfo.setLanaddr(devInfo.getLanaddr());
						mDeviceScanListener.deviceProbe(storedInfo);
					} else {
						// Unknown dids are not put into mDeviceMap here, so the same device is
						// paired or reported again on every tick until deviceInit registers it.
						if (mAutoPair) {
							devicePair(devInfo);
						} else {
							if (null != mDeviceScanListener) {
								mDeviceScanListener.deviceProbe(devInfo);
							}
						}

					}

				}
			}

		}
	}

	/**
	 * Returns null when the API or device is missing, the reply is empty, or the status is not 0.
	 * On success the reply's id and key are written into devInfo before the listener is told.
	 */
	public BLDevPairResult devicePair(BLProbeDevInfo devInfo) {
		BLDevPairResult pairResult = null;
		if (null != mNetworkAPI && devInfo != null) {
			// Holding the map lock serialises pairing with the background online queries, which
			// lock the same object.
			synchronized (mDeviceMap) {
				// This changes the shared mCtrlDescInfo; pairing always goes out with net mode 0.
				mCtrlDescInfo.setNetmode(0);
				String result = mNetworkAPI.devicePair(
						JSON.toJSONString(devInfo),
						JSON.toJSONString(mCtrlDescInfo));
				if (!TextUtils.isEmpty(result)) {
					pairResult = JSON
							.parseObject(result, BLDevPairResult.class);
					if (pairResult != null && pairResult.getStatus() == 0) {
						devInfo.setId(pairResult.getId());
						devInfo.setKey(pairResult.getKey());
						if (DEBUG) {
							Log.d("id", devInfo.getId() + "");
						}
						if (DEBUG) {
							Log.d("key", devInfo.getKey() + "");
						}
						if (null != mDeviceScanListener) {
							mDeviceScanListener.deviceProbe(devInfo);
						}
					} else {
						if (DEBUG) {
							Log.e(TAG, "Mac:" + devInfo.getMac() + "\nName:"
									+ devInfo.getName() + "\nDevice pair fail"
									+ "\nResult:" + result);
						}
						pairResult = null;
					}
				}
			}

		}
		return pairResult;
	}

	/**
	 * Runs on every probe tick. It first ages devices, and then, only after a successful auth,
	 * decides whether to run online queries.
	 */
	final void clearUpDeviceState() {
		for (Map.Entry<String, BLProbeDevInfo> entry : mDeviceMap.entrySet()) {
			BLProbeDevInfo devInfo = entry.getValue();
			// Entries with scan time 0 (registered but never probed) are skipped. For example, one
			// probed at t and checked at t+12001 is marked, one checked at t+12000 is not.
			if (devInfo != null && devInfo.getScanTime() != 0
					&& System.currentTimeMillis() - devInfo.getScanTime() > DEV_LOCAL_TIME_OUT
					&& devInfo.getLanaddr() != null) {
				// With no LAN address, dnaControl sends later commands to this device with net
				// mode 1.
				devInfo.setLanaddr(null);
				devInfo.setDeviceState(2);
			}
		}
		if (!mAuthSuccess) {
			return;
		}
		mQueryDevIntervalTime += TIMER_INTERVAL;

		// Run time goes 3000, 6000, …, 48000, then 51000 and stays there, so the second clause
		// below holds only for the first 16 authenticated ticks.
		mQueryDevStateRunTime = mQueryDevStateRunTime < 50000
				? mQueryDevStateRunTime + TIMER_INTERVAL
				: mQueryDevStateRunTime;
		// During the early phase the block runs every tick and resets the interval counter, so
		// only devices in state 0 are queried then. Afterwards all top-level devices are queried
		// every tenth tick, when the counter reaches 30000.
		if (mQueryDevIntervalTime >= QUERY_DEV_ONLINE_PERIOD_TIME
				|| (mQueryDevStateRunTime < 50000 && mQueryDevStateRunTime
						% TIMER_INTERVAL == 0)) {
			for (Map.Entry<String, BLProbeDevInfo> entry : mDeviceMap.entrySet()) {
				BLProbeDevInfo devInfo = entry.getValue();
				// Devices with a parent did are skipped; they are presumably reached through their
				// parent.
				if (devInfo != null && TextUtils.isEmpty(devInfo.getpDid())
						&& (mQueryDevIntervalTime >= QUERY_DEV_ONLINE_PERIOD_TIME || deviceState(devInfo
								.getDid()) == 0)) {
					queryDeviceState(devInfo);
				}

			}
			// Reset whenever the block runs, which also happens on every tick of the early phase.
			mQueryDevIntervalTime = 0;
		}
	}

	/**
	 * Devices in state 1, seen on the LAN by the latest probe, are not queried. Others get up to
	 * three dev_online attempts on a pool thread.
	 */
	private void queryDeviceState(final BLProbeDevInfo info) {
		if (DEBUG) {
			Log.i("queryDeviceState", info.getDid() + "");
		}
		if (info.getDeviceState() != 1) {
			mThreadExecutors.execute(new Thread(new Runnable() {
				@Override
				public void run() {
					synchronized (mDeviceMap) {
						BLCtrlBaseParam param = new BLCtrlBaseParam();
						param.setDid(info.getDid());
						param.setMac(info.getMac());
						// Stops at the first status-0 reply carrying data. If all three attempts
						// fail the state is left unchanged.
						for (int i = 0; i < 3; i++) {
							String result = dnaControl(info.getDid(), null,
									JSON.toJSONString(param), "dev_online");
							if (!TextUtils.isEmpty(result)) {
								BLQueryDevStatusResult statusResult = JSON
										.parseObject(result,
												BLQueryDevStatusResult.class);
								if (statusResult != null
										&& statusResult.getStatus() == 0
										&& statusResult.getData() != null) {
									// Online maps to state 2 and offline to 3; state 1 is set only
									// by the probe.
									info.setDeviceState(statusResult.getData()
											.isOnline() ? 2 : 3);
									break;
								}
							}
						}
					}
				}
			}));
		}
	}

	/**
	 * A later call with the same did replaces the stored object, and with it the id, key and
	 * cookie-independent state on it.
	 */
	@Override
	public void deviceInit(BLProbeDevInfo info) {
		if (info != null) {
			mDeviceMap.put(info.getDid(), info);
		}

	}

	/**
	 * Returns null both for an unknown did and for a device whose LAN address was cleared by the
	 * timeout.
	 */
	public String deviceIpAddress(String did) {
		BLProbeDevInfo devInfo = mDeviceMap.get(did);
		if (devInfo != null) {
			return devInfo.getLanaddr();
		}
		return null;
	}

	@Override
	public void deviceRemove(String did) {
		mDeviceMap.remove(did);
	}

	/**
	 * Clears the device, cookie, whitelist and profile state, stops the timer and the executor,
	 * and drops both statics, so any later use needs a new init.
	 */
	@Override
	public void destory() {
		clearDevList();
		stopScanDeviceTimer();
		mThreadExecutors.shutdown();
		mDevProfileMap.clear();
		mBLNetWorkAPI = null;
		mNetworkAPI = null;
		mDeviceScanListener = null;
		mAuthSuccess = false;
		if (DEBUG) {
			Log.i(TAG, "network lib onDestory");
		}
	}

	public void printLog(final boolean isDebug) {
		BLNetWorkAPI.DEBUG = isDebug;
	}

	/**
	 * 0 for an unknown did. Registered devices report 1 after a probe, 2 after a LAN timeout or an
	 * online reply, and 3 after an offline reply.
	 */
	@Override
	public int deviceState(String did) {
		BLProbeDevInfo info = mDeviceMap.get(did);
		if (info != null) {
			return info.getDeviceState();
		}
		return 0;
	}

	@Override
	public void deviceProbe(BLDeviceProbeListener listener) {
		this.mDeviceScanListener = listener;
	}

	@Override
	public BLEasyConfigResult deviceEasyConfig(Object config) {
		BLEasyConfigResult easyConfigResult = null;
		if (config != null && mNetworkAPI != null) {
			String result = mNetworkAPI.deviceEasyConfig(JSON
					.toJSONString(config));
			if (!TextUtils.isEmpty(result)) {
				easyConfigResult = JSON.parseObject(result,
						BLEasyConfigResult.class);
			}
		}
		return easyConfigResult;
	}

	@Override
	public BLBaseResult deviceEasyConfigCancel() {
		BLBaseResult cancelResult = null;
		if (null != mNetworkAPI) {
			String result = mNetworkAPI.deviceEasyConfigCancel();
			if (!TextUtils.isEmpty(result)) {
				cancelResult = JSON.parseObject(result, BLBaseResult.class);
			}
		}
		return cancelResult;
	}

	public void setAutoPair(boolean autoPair) {
		this.mAutoPair = autoPair;
	}

	/**
	 * Looks up the device's pid and delegates; null for an unknown did.
	 */
	public <T> T deviceProfileByDid(String did, Class<T> cls, String... filePath) {
		BLProbeDevInfo info = mDeviceMap.get(did);
		if (info != null) {
			return deviceProfile(info.getPid(), cls, filePath);
		}
		return null;
	}

	/**
	 * Returns the cached text if its soft reference still holds, otherwise fetches through
	 * deviceProfile2. Only the first filePath entry is used, and only status-0 replies are cached.
	 * The cache is keyed by pid alone, so a later call with another filePath gets the cached text.
	 */
	@Override
	public <T> T deviceProfile(String pid, Class<T> cls, String... filePath) {
		if (null != mNetworkAPI) {
			if (cls == null) {
				return null;
			}
			String result = null;
			if (mDevProfileMap.containsKey(pid)) {
				SoftReference<String> refrence = mDevProfileMap.get(pid);
				result = refrence.get();
			}

			if (TextUtils.isEmpty(result)) {
				BLPackDescInfo packInfo = new BLPackDescInfo();
				packInfo.setScriptfile(filePath != null
						&& filePath.length > 0 ? filePath[0] : null);
				packInfo.setCommand("");
				packInfo.setCookie("");
				result = mNetworkAPI.deviceProfile2(pid,
						JSON.toJSONString(packInfo));
				if (TextUtils.isEmpty(result)) {
					return null;
				}
				BLBaseResult baseResutl = JSON.parseObject(result,
						BLBaseResult.class);
				if (baseResutl != null && baseResutl.getStatus() == 0) {
					mDevProfileMap.put(pid, new SoftReference<String>(result));
				}
			}

			if (!TextUtils.isEmpty(result)) {
				// True for String and for any of its supertypes such as Object or CharSequence,
				// which then receive the raw JSON instead of a parsed object.
				if (cls.isAssignableFrom(String.class)) {
					return (T) result;
				} else {
					// Parse failures are swallowed and fall through to the final null.
					try {
						return JSON.parseObject(result, cls);
					} catch (Exception e) {
					}
				}
			}
		}
		return null;
	}

	/**
	 * Sends dev_ctrl with a device object that need not be in mDeviceMap; a failed or empty parse
	 * gives null.
	 */
	public <T> BLCtrlResponse<T> devControl(BLProbeDevInfo info, String data,
			Class<T> cls) {
		String result = dnaControl(info, null, data, "dev_ctrl");
		BLCtrlResponse<T> resultObj = null;
		try {
			resultObj = BLJSON.parseObject(result, cls);
		} catch (Exception e) {
		}
		return resultObj;
	}

	public <T> BLCtrlResponse<T> devControl(String did, String data,
			Class<T> cls) {
		String result = dnaControl(did, null, data, "dev_ctrl");
		BLCtrlResponse<T> resultObj = null;
		try {
			resultObj = BLJSON.parseObject(result, cls);
		} catch (Exception e) {
		}
		return resultObj;
	}

	public <T> BLCtrlResponse<T> devControl(String did, String pDid,
			String data, Class<T> cls) {
		String result = dnaControl(did, pDid, data, "dev_ctrl");
		BLCtrlResponse<T> resultObj = null;
		try {
			resultObj = BLJSON.parseObject(result, cls);
		} catch (Exception e) {
		}
		return resultObj;
	}

	/**
	 * Resolves did and pDid through mDeviceMap and delegates. An unknown device returns null,
	 * while an unknown parent is simply sent as no parent.
	 */
	@Override
	public String dnaControl(String did, String pDid, String data,
			String command, String... filePath) {
		if (mNetworkAPI == null || command == null || did == null) {
			return null;
		}
		BLProbeDevInfo info = mDeviceMap.get(did);

		if (info == null) {
			if (DEBUG) {
				Log.e(TAG, "device not add init");
			}
			return null;
		}

		BLProbeDevInfo pInfo = null;
		if (pDid != null) {
			pInfo = mDeviceMap.get(pDid);
		}

		return dnaControl(info, pInfo, data, command, filePath);
	}

	/**
	 * Builds the pack description with the command, the stored cookie, the first filePath and the
	 * account id, then sends. It checks the reply status for the recovery branches below, and
	 * stores a new cookie after successful control or passthrough replies.
	 */
	public String dnaControl(BLProbeDevInfo info, BLProbeDevInfo pInfo,
			String data, String command, String... filePath) {
		if (mNetworkAPI == null || command == null) {
			return null;
		}
		if (info == null) {
			if (DEBUG) {
				Log.e(TAG, "device not add init");
			}
			return null;
		}

		// Despite the local names, infoStr holds the parent JSON and pInfoStr the device JSON;
		// dataPackSend receives the device first.
		String infoStr = pInfo != null ? JSON.toJSONString(pInfo) : null;
		String pInfoStr = JSON.toJSONString(info);
		String cookie = mCookiesMap.get(info.getDid());
		BLPackDescInfo packInfo = new BLPackDescInfo();
		packInfo.setCommand(command);
		packInfo.setCookie(cookie == null ? "" : cookie);
		packInfo.setScriptfile(filePath != null && filePath.length > 0 ? filePath[0]
				: null);
		// Net mode 0 is used only when the device has a LAN address and the command is neither
		// serv_time nor dev_online; those two always use mode 1.
		if (!command.equals("serv_time") && !command.equals("dev_online")
				&& !TextUtils.isEmpty(info.getLanaddr())) {
			packInfo.setNetmode(0);
		} else {
			packInfo.setNetmode(1);
		}
		if (null != mLoginUser) {
			packInfo.setAccount_id(mLoginUser.getAccount_id());
		}

		String packInfoStr = JSON.toJSONString(packInfo);
		if (DEBUG) {
			Log.i("send cmd json", data + "");
		}
		String result = dataPackSend(pInfoStr, infoStr, data, packInfoStr);
		if (DEBUG) {
			Log.i("control result:", result + "");
		}

		// An empty reply is returned as is, with no retry and no cookie update.
		if (!TextUtils.isEmpty(result)) {
			BLBaseResult baseResutl = JSON.parseObject(result,
					BLBaseResult.class);
			try {
				// Each branch resends the same payloads once if its recovery step reports status
				// 0. Exceptions here are logged and the first reply is kept.
				if ((baseResutl.getStatus() == -1035)
						|| baseResutl.getStatus() == -2002
						|| baseResutl.getStatus() == -1034) {

					BLSDKAuthResult sdkAuthResult = sdkAuth();
					if (sdkAuthResult != null && sdkAuthResult.getStatus() == 0) {
						String retry = dataPackSend(pInfoStr, infoStr, data,
								packInfoStr);
						result = retry;
					}
				} else if (baseResutl.getStatus() == -2003) {
					if (mLoginUser != null) {
						BLDeviceBindWithServerInfo bindInfo = new BLDeviceBindWithServerInfo();
						bindInfo.setAccount_session(mLoginUser
								.getAccount_session());
						bindInfo.setAccount_id(mLoginUser.getAccount_id());
						bindInfo.setEmail(mLoginUser.getEmail());
						bindInfo.setName(mLoginUser.getName());
						bindInfo.setPhone(mLoginUser.getPhone());
						BLDeviceBindWithServerInfo.DevInfo devInfo = new BLDeviceBindWithServerInfo.DevInfo();
						devInfo.setPid(info.getPid());
						devInfo.setDid(info.getDid());
						List<BLDeviceBindWithServerInfo.DevInfo> devList = new ArrayList<BLDeviceBindWithServerInfo.DevInfo>();
						devList.add(devInfo);
						bindInfo.setDev_list(devList);
						BLDeviceBindWithServerResult bindResult = deviceBindWithServer(bindInfo);
						if (bindResult != null && bindResult.getStatus() == 0) {
							String retry = dataPackSend(pInfoStr, infoStr, data,
									packInfoStr);
							result = retry;
						}
					}
				} else if (baseResutl.getStatus() == -7) {
					if (info.getDeviceState() == 1) {
						if (DEBUG) {
							Log.e(TAG, info.getMac() + "认证失败:"
									+ baseResutl.getStatus() + "重新认证");
						}
						BLDevPairResult pairResult = devicePair(info);
						if (pairResult != null && pairResult.getStatus() == 0) {
							// the device info is serialized again because pairing updated its id and key
							String retry = dataPackSend(JSON.toJSONString(info), infoStr,
									data, packInfoStr);
							result = retry;
						}
					}
				}
			} catch (Exception e) {
				if (DEBUG) {
					Log.e("error in resend data", e.toString());
				}
			}

			// The cookie check uses the status and cookie of the first reply, parsed before any
			// retry.
			if (command.equals("dev_passthrough")
					|| command.equals("dev_ctrl")) {
				if (baseResutl.getStatus() == 0
						&& !TextUtils.isEmpty(baseResutl.getCookie())) {
					mCookiesMap.put(info.getDid(), baseResutl.getCookie());
				}
			}

		}
		return result;
	}

	/**
	 * Bytes are Base64-encoded without line breaks and sent as dev_passthrough. A null reply gives
	 * null, while an empty one is passed to the parser.
	 */
	public BLDevPassthroughResult passthroughData(String did, byte[] data) {
		BLPassthroughInfo passthroughInfo = new BLPassthroughInfo(
				Base64.encodeToString(data, Base64.NO_WRAP));
		String command = "dev_passthrough";
		String result = dnaControl(did, null,
				JSON.toJSONString(passthroughInfo), command);
		if (result != null) {
			BLDevPassthroughResult passthroughResult = JSON.parseObject(result,
					BLDevPassthroughResult.class);
			return passthroughResult;
		}
		return null;

	}

	/**
	 * Calls the native API directly with a fixed device description, so none of dnaControl's
	 * cookie, net-mode or retry handling applies. Both pid and did are set to the given did.
	 */
	public BLDevDataResult devData(String did, String type, String data) {
		JSONObject devInfo = new JSONObject();
		try {
			devInfo.put("pid", did);
			devInfo.put("did", did);
			devInfo.put("mac", "b4:43:0d:00:00:00");
			devInfo.put("password", 0);
			devInfo.put("type", 0x2712);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BLPackDescInfo packDescInfo = new BLPackDescInfo();

		packDescInfo.setCommand("dev_data");
		packDescInfo.setCookie("");
		if (null != mLoginUser) {
			packDescInfo.setAccount_id(mLoginUser.getAccount_id());

		}

		// Uses mNetworkAPI without a null check, unlike dnaControl.
		String result = mNetworkAPI.dnaControl(devInfo.toString(), null, data,
				JSON.toJSONString(packDescInfo));
		if (DEBUG) {
			Log.d(TAG, "SDK Trace:" + result);
		}
		BLDevDataResult devData = null;
		if (result != null) {
			devData = JSON.parseObject(result, BLDevDataResult.class);
		}

		return devData;
	}

	/**
	 * Thin wrapper: the first argument is the device JSON and the second the parent JSON or null.
	 */
	private String dataPackSend(String info, String pInfoStr, String data,
			String packInfo) {
		return mNetworkAPI.dnaControl(info, pInfoStr, data, packInfo);
	}

	/**
	 * Each byte becomes exactly two lowercase hex digits; for example {10, -123} gives "0a85".
	 */
	public static String bytesToHexString(byte[] bytes) {
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			hexString.append(to16(bytes[i]));
		}
		return hexString.toString();
	}

	/**
	 * Byte arguments arrive sign-extended. -123 gives "ffffff85", trimmed to its last two digits
	 * "85", while 10 gives "a", padded to "0a".
	 */
	private static String to16(int n) {
		String hexString = Integer.toHexString(n);
		int length = hexString.length();
		if (length == 1) {
			hexString = "0" + hexString;
		}
		if (length > 2) {
			hexString = hexString.substring(length - 2, length);
		}
		return hexString;
	}

	/**
	 * Sends fw_version with no data; null on an empty reply or an unknown device.
	 */
	@Override
	public BLCtrlResponse<BLDevHwVersion> deviceHwVersionGet(String did,
			String... filePath) {
		String command = "fw_version";
		String result = dnaControl(did, null, null, command, filePath);
		if (!TextUtils.isEmpty(result)) {
			return BLJSON.parseObject(result, BLDevHwVersion.class);

		}
		return null;
	}

	/**
	 * Needs the device registered because its mac goes into the control parameter along with the
	 * firmware URL.
	 */
	@Override
	public BLBaseResult deviceHwUpgrade(String did, String fileUrl,
			String... filePath) {
		String command = "fw_upgrade";
		BLProbeDevInfo devInfo = mDeviceMap.get(did);
		if (devInfo == null) {
			if (DEBUG) {
				Log.e(TAG, "device not add init");
			}
			return null;
		}
		BLDevHwUpgradeParam hwParam = new BLDevHwUpgradeParam();
		hwParam.setHw_url(fileUrl);

		BLCtrlParam<BLDevHwUpgradeParam> ctrlParam = new BLCtrlParam<BLDevHwUpgradeParam>();
		ctrlParam.setData(hwParam);
		ctrlParam.setDid(did);
		ctrlParam.setMac(devInfo.getMac());
		String result = dnaControl(did, null, JSON.toJSONString(ctrlParam),
				command, filePath);
		if (!TextUtils.isEmpty(result)) {
			return JSON.parseObject(result, BLBaseResult.class);

		}
		return null;
	}

	/**
	 * Sends the new info under dev_info with the registered device's did and mac; null for an
	 * unknown did.
	 */
	@Override
	public BLCtrlResponse<BLDevInfoParam> deviceInfoSet(String did,
			BLDevInfoParam infoParam, String... filePath) {
		String command = "dev_info";
		BLProbeDevInfo devInfo = mDeviceMap.get(did);
		if (devInfo == null) {
			if (DEBUG) {
				Log.e(TAG, "device not add init");
			}
			return null;
		}

		BLCtrlParam<BLDevInfoParam> ctrlParam = new BLCtrlParam<BLDevInfoParam>();
		ctrlParam.setData(infoParam);
		ctrlParam.setDid(did);
		ctrlParam.setMac(devInfo.getMac());
		String result = dnaControl(did, null, JSON.toJSONString(ctrlParam),
				command, filePath);
		if (!TextUtils.isEmpty(result)) {
			return BLJSON.parseObject(result, BLDevInfoParam.class);
		}
		return null;
	}

	/**
	 * serv_time always goes out with net mode 1, even when the device has a LAN address.
	 */
	@Override
	public BLCtrlResponse<BLDevServTime> deviceServTime(String did,
			String... filePath) {
		String command = "serv_time";
		String result = dnaControl(did, null, null, command, filePath);

		if (!TextUtils.isEmpty(result)) {
			BLCtrlResponse<BLDevServTime> servTimeResult = BLJSON
					.parseObject(result, BLDevServTime.class);
			return servTimeResult;
		}
		return null;
	}

	/**
	 * A null argument is replaced by a default parameter object. A null reply gives null.
	 */
	@Override
	public BLGetAPListResult deviceGetAPList(BLGetAPListParam info) {
		String command = JSON.toJSONString(info == null ? new BLGetAPListParam()
				: info);
		String apList = mNetworkAPI.deviceGetAPList(command);
		if (DEBUG) {
			Log.d(TAG + "AP List:", apList);
		}
		if (apList != null) {
			return JSON.parseObject(apList, BLGetAPListResult.class);
		}
		return null;
	}

	/**
	 * Returns null for a null parameter or a null reply; does not check that the API is still set.
	 */
	@Override
	public BLBaseResult deviceAPConfig(BLAPConfigParm parm) {
		if (parm != null) {
			String info = mNetworkAPI.deviceAPConfig(JSON.toJSONString(parm));
			if (DEBUG) {
				Log.d(TAG, info);
			}
			if (info != null) {
				return JSON.parseObject(info, BLBaseResult.class);
			}
		}
		return null;
	}

	/**
	 * Queries task data of type 2 by index. A cls of BLTimerCmdInfo or one of its supertypes
	 * selects the passthrough command, and BLTimerParamsInfo selects dev_taskdata. Any other cls
	 * returns null without sending.
	 */
	public <T> BLCtrlResponse<T> devPeriodTaskCmdInfoGet(String did,
			String pDid, int index, Class<T> cls) {
		BLQueryTimerTaskParam queryTimerTaskParam = new BLQueryTimerTaskParam();
		queryTimerTaskParam.setIndex(index);
		queryTimerTaskParam.setType(2);
		String result = null;
		// Object.class passes this test as well, so it always takes the passthrough branch.
		if (cls.isAssignableFrom(BLTimerCmdInfo.class)) {
			String command = "dev_taskdata_passthrough";
			result = dnaControl(did, pDid,
					JSON.toJSONString(queryTimerTaskParam), command);
		} else if (cls.isAssignableFrom(BLTimerParamsInfo.class)) {
			String command = "dev_taskdata";
			result = dnaControl(did, pDid,
					JSON.toJSONString(queryTimerTaskParam), command);
		} else {
			return null;
		}

		if (!TextUtils.isEmpty(result)) {
			return BLJSON.parseObject(result, cls);
		}
		return null;
	}

	/**
	 * 获取定时任务列表
	 */
	public BLCtrlResponse<BLTimerTaskListInfo> devTimerTaskListGet(String did,
			String pDid) {
		// Sends dev_tasklist with no data, optionally through the parent pDid.
		String command = "dev_tasklist";
		String result = dnaControl(did, pDid, null, command);

		if (!TextUtils.isEmpty(result)) {
			return BLJSON.parseObject(result, BLTimerTaskListInfo.class);
		}

		return null;
	}

	/**
	 * The runtime type of the task data picks the passthrough or plain add command; any other data
	 * type returns null without sending.
	 */
	public <T> BLCtrlResponse<BLTimerTaskListInfo> devPersiodTaskEdit(
			String did, String pDid, BLPeriodTaskInfo<T> taskInfo) {
		String command = null;
		if (taskInfo.getData() instanceof BLTimerCmdInfo) {
			command = "dev_taskadd_passthrough";
		} else if (taskInfo.getData() instanceof BLTimerParamsInfo) {
			command = "dev_taskadd";
		} else {
			return null;
		}

		String info = null;
		// A negative index sends only enable, repeat, time, type and data, leaving the index out;
		// otherwise the whole task, index included, is sent.
		if (taskInfo.getIndex() < 0) {
			BLPeriodBaseTaskInfo<T> baseTaskInfo = new BLPeriodBaseTaskInfo<T>();
			baseTaskInfo.setEnable(taskInfo.isEnable());
			baseTaskInfo.setRepeat(taskInfo.getRepeat());
			baseTaskInfo.setTime(taskInfo.getTime());
			baseTaskInfo.setType(taskInfo.getType());
			baseTaskInfo.setData(taskInfo.getData());
			info = JSON.toJSONString(baseTaskInfo);
		} else {
			info = JSON.toJSONString(taskInfo);
		}

		String result = dnaControl(did, pDid, info, command);

		if (!TextUtils.isEmpty(result)) {
			return BLJSON.parseObject(result, BLTimerTaskListInfo.class);
		}

		return null;
	}

	/**
	 * Deletes by index with task type 0.
	 */
	public BLCtrlResponse<BLTimerTaskListInfo> devTimerTaskDel(String did,
			String pDid, int index) {
		return devTaskDel(did, pDid, 0, index);
	}

	/**
	 * Deletes by index with task type 2, the same type used by devPeriodTaskCmdInfoGet.
	 */
	public BLCtrlResponse<BLTimerTaskListInfo> devPerioTaskDel(String did,
			String pDid, int index) {
		return devTaskDel(did, pDid, 2, index);
	}

	/**
	 * Shared by both delete methods; only the type value differs between them.
	 */
	private BLCtrlResponse<BLTimerTaskListInfo> devTaskDel(String did,
			String pDid, int type, int index) {
		BLTimerTaskDelInfo info = new BLTimerTaskDelInfo();
		info.setIndex(index);
		info.setType(type);
		String command = "dev_taskdel";
		String result = dnaControl(did, pDid, JSON.toJSONString(info), command);

		if (!TextUtils.isEmpty(result)) {
			return BLJSON.parseObject(result, BLTimerTaskListInfo.class);
		}

		return null;
	}

	/**
	 * Stored for the next sdkAuth, which sends it in BLSDKAuthInfo.
	 */
	public void setLicense(String license) {
		this.mLicense = license;
	}

	public String getSDKVersion() {
		return this.mVersion;
	}

	/**
	 * 开始扫描子设备
	 * 
	 * @param did
	 *            已经在云端绑定的设备id
	 */
	public BLBaseResult devNewSubDevScanStart(String did) {
		String command = "dev_newsubdev_scan_start";
		// The command data is an empty JSON object, "{}".
		JSONObject jsonObject = new JSONObject();
		String result = dnaControl(did, null, jsonObject.toString(), command);

		if (!TextUtils.isEmpty(result)) {
			return JSON.parseObject(result, BLBaseResult.class);
		}
		return null;
	}

	/**
	 * Same shape as the scan start call: an empty JSON object under the stop command.
	 */
	public BLBaseResult devNewSubDevScanStop(String did) {
		String command = "dev_newsubdev_scan_stop";
		JSONObject jsonObject = new JSONObject();
		String result = dnaControl(did, null, jsonObject.toString(), command);

		if (!TextUtils.isEmpty(result)) {
			return JSON.parseObject(result, BLBaseResult.class);
		}
		return null;
	}

	/**
	 * 获取设备子设备列表
	 * 
	 * @param did
	 *            已经在云端绑定的设备id[父设备id]
	 */
	public BLCtrlResponse<BLDevSubDevList> devGetNewSubDevList(String did,
			int offset, int count) {
		String command = "dev_newsubdevlist";
		BLCtrlResponse<BLDevSubDevList> subDevListResponse = null;
		String jsonObjectStr = null;
		// The JSON build cannot realistically fail here; if it did, the command would go out with
		// null data.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("count", count);
			jsonObject.put("index", offset);
			jsonObjectStr = jsonObject.toString();
		} catch (Exception e) {
		}
		String result = dnaControl(did, null, jsonObjectStr, command);
		try {
			if (!TextUtils.isEmpty(result)) {
				BLCtrlResponse<BLDevSubDevList> parsedResponse = BLJSON.parseObject(result,
						BLDevSubDevList.class);
				// Each returned sub-device gets pDid set to the parent did, which makes
				// clearUpDeviceState skip it in online queries once registered.
				if (parsedResponse != null
						&& parsedResponse.getStatus() == 0
						&& parsedResponse.getData() != null
						&& parsedResponse.getData().getList() != null) {
					for (BLProbeDevInfo info : parsedResponse.getData()
							.getList()) {
						info.setpDid(did);
					}
				}
				// Non-zero statuses are still returned, just without the pDid tagging.
				subDevListResponse = parsedResponse;
			}
		} catch (Exception e) {
		}
		return subDevListResponse;
	}

	/**
	 * 添加子设备
	 * 
	 * @param did
	 *            需要添加子设备的父设备id
	 * @param info
	 *            要添加的子设备
	 */
	public BLBaseResult devSubDevAdd(String did, BLProbeDevInfo info) {
		// Sends the whole sub-device object to the parent did.
		String command = "dev_subdevadd";
		String result = dnaControl(did, null, JSON.toJSONString(info), command);

		if (!TextUtils.isEmpty(result)) {
			return JSON.parseObject(result, BLBaseResult.class);
		}

		return null;
	}

	/**
	 * @param did
	 *            需要删除的子设备id
	 */
	public BLBaseResult devSubDevDel(String pDid, String did) {
		// The sub-device JSON comes from mDeviceMap, but the entry is not removed on success;
		// deviceRemove does that.
		String command = "dev_subdevdel";
		BLProbeDevInfo info = mDeviceMap.get(did);
		String jsonStr = null;
		// For an unregistered sub-device the command is sent with null data.
		if (info != null) {
			jsonStr = JSON.toJSONString(info);
		}
		String result = dnaControl(pDid, null, jsonStr, command);
		if (!TextUtils.isEmpty(result)) {
			return JSON.parseObject(result, BLBaseResult.class);
		}
		return null;
	}

	/**
	 * 修改子设备锁定状态
	 */
	public BLBaseResult devSubDevModify(String pDid, String did, String name,
			boolean lock, short type) {
		// Builds name, lock and type, plus did and pid when the sub-device is registered, and
		// sends them through the parent.
		String command = "dev_subdevmodify";
		BLProbeDevInfo info = mDeviceMap.get(did);
		String jsonObjectStr = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("name", name);
			jsonObject.put("lock", lock);
			jsonObject.put("type",type);
			if (info != null) {
				jsonObject.put("did", info.getDid());
				jsonObject.put("pid", info.getPid());
			}
			jsonObjectStr = jsonObject.toString();
		} catch (Exception e) {
		}
		String result = dnaControl(pDid, null, jsonObjectStr, command);
		if (!TextUtils.isEmpty(result)) {
			BLBaseResult baseResult = JSON.parseObject(result,
					BLBaseResult.class);
			// The registered object is updated only after a status-0 reply, so a failed request
			// leaves it unchanged.
			if (baseResult != null && baseResult.getStatus() == 0 && info != null) {
				info.setName(name);
				info.setLock(lock);
				info.setType(type);
			}
			return baseResult;
		}
		return null;
	}
	
	/**
	 * 获取设备子设备列表
	 * @param pDid 父设备did
	 */
	public BLCtrlResponse<BLDevSubDevList> devGetSubDevList(String pDid, int offset, int count) {
		// Unlike devGetNewSubDevList, the returned devices are not tagged with the parent did.
		String command = "dev_subdevlist";
		BLCtrlResponse<BLDevSubDevList> subDevListResponse = null;
		String jsonObjectStr = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("count", count);
			jsonObject.put("index", offset);
			jsonObjectStr = jsonObject.toString();
		} catch (Exception e) {
		}
		String result = dnaControl(pDid, null, jsonObjectStr, command);
		try {
			// An empty reply or a parse failure leaves the result null.
			subDevListResponse = BLJSON.parseObject(result,
					BLDevSubDevList.class);
		} catch (Exception e) {
		}
		return subDevListResponse;
	}
}
