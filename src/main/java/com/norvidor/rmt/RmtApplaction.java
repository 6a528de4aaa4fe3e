package com.norvidor.rmt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.google.gson.JsonParser;
import com.norvidor.econtrol.lib.BLNetWorkAPI;
import com.norvidor.rmt.common.DeviceAliPushUnit;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.ServerTimeSync;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.SharedPrefsHelper;
import com.norvidor.rmt.common.UserInfoUnit;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.receiver.BatteryBroadcastReceive;
import com.norvidor.rmt.receiver.LocationServiceBootReceiver;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.com.broadlink.blnetworkunit.BLNetworkUnit;
import cn.com.broadlink.blnetworkunit.ScanDevice;
import cn.com.broadlink.networkapi.NetworkAPI;

/**
 * The application: holds the process-wide state the screens share (the device network unit,
 * the user, the settings, the device being controlled) and sets it up on start.
 */
public class RmtApplaction extends Application {

    public static final boolean DEBUG = false;
    public static boolean isDebug = DEBUG;

    public static Context appContext;

    /** The device network unit; services drop and recreate it while the app is not running. */
    public static BLNetworkUnit networkUnit;
    public static NetworkAPI networkApi;
    /** The licensed device API (profiles and control packets of script devices). */
    public static BLNetWorkAPI licensedApi;

    public static UserInfoUnit userInfoUnit;
    public static SettingUnit settingUnit;
    public static DeviceAliPushUnit aliPushUnit;
    public static JsonParser jsonParser = new JsonParser();

    /** The device a screen works on, and the one picked on the home page. */
    public static ManageDevice currentDevice;
    /** All known devices. */
    public static final List<ManageDevice> deviceList = new ArrayList<ManageDevice>();
    public static List<String> secureMacList = new ArrayList<String>();
    public static List<String> pushFavorTypes = new ArrayList<String>();

    /** Server time minus phone time in ms (ServerTimeSync). */
    public static long lastScanTime;

    public static boolean isOverseas;
    public static boolean isRunning, isScanPaused, isInitialized, serverTimeSynced, hasGatewayInfo;
    /** When set, only white-listed MACs are used. */
    public static boolean isSecureScanning;
    public static String pushToken;
    public static String languageCode;
    /** Localized default device names, by locale (assets/device_name.json). */
    public static String deviceNameJson;

    /** The open activities, added and removed by the base activities. */
    public final List<Activity> activityStack = new ArrayList<Activity>();
    Handler messageHandler;

    /** A web API answer: code, and data as an object or a string. */
    public static class ApiResponse {
        public String code;
        public Object data;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Settings.init(this);
        settingUnit = new SettingUnit(this);
        userInfoUnit = new UserInfoUnit(this);
        languageCode = getLanguageCode();
        pushToken = SharedPrefsHelper.getString2(this, "PREFER_PUSH_TOKEN");
        initBlSdk();
        licensedApi = BLNetWorkAPI.init(this, getPackageName());
        aliPushUnit = new DeviceAliPushUnit(this);
        messageHandler = new AppHandler(this);
        CloudPushService pushService = new CloudPushService();
        pushService.register(this, new CloudChannelCallback(this, pushService));
        // The phone charge tasks follow the battery; the scene timers run from the app's first start.
        registerReceiver(new BatteryBroadcastReceive(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        new LocationServiceBootReceiver().onReceive(this, null);
    }

    /** Starts the device network unit (once) and its scan. */
    public void initBlSdk() {
        if (networkUnit == null) {
            networkUnit = BLNetworkUnit.getInstanceBlNetworkUnit(this);
            networkUnit.setScanDeviceListener(new DeviceScanListener(this));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServerTimeSync.syncServerTime();
            }
        }).start();
    }

    /** Reloads the device list from the database and hands each device to the network unit. */
    public void reloadDevicesFromDb() {
        try {
            List<ManageDevice> stored = new ManageDeviceDao(OpenHelperManager.getHelper(this, DatabaseHelper.class))
                    .queryForAll();
            synchronized (deviceList) {
                deviceList.clear();
                deviceList.addAll(stored);
            }
            for (ManageDevice device : stored) {
                ScanDevice scanDevice = new ScanDevice();
                scanDevice.deviceName = device.getActualDeviceName();
                scanDevice.deviceType = device.getDeviceType();
                scanDevice.id = device.getTerminalId();
                scanDevice.lock = device.getDeviceLock();
                scanDevice.mac = device.getDeviceMac();
                scanDevice.password = device.getDevicePassword();
                scanDevice.publicKey = device.getPublicKey();
                scanDevice.subDevice = (short) device.getSubDevice();
                networkUnit.addDevice(scanDevice);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /** On leaving the app (its network unit destroyed): the devices and the picked device are dropped. */
    public void clearAppState() {
        synchronized (deviceList) {
            deviceList.clear();
        }
        currentDevice = null;
    }

    /** Sets the overseas flag (OverseasChecker) off the main thread. */
    public final class OverseasTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            new OverseasChecker(RmtApplaction.this).run();
            return null;
        }
    }

    /**
     * A scanned device, once allowed: if it is new, stored (next id) and added to the device list,
     * flagged new. A stored device not in the list yet comes in with the reload from the database.
     */
    void onDeviceScanned(ScanDevice device) {
        synchronized (deviceList) {
            for (ManageDevice d : deviceList) {
                if (device.mac.equals(d.getDeviceMac())) {
                    return;
                }
            }
            try {
                ManageDeviceDao dao = new ManageDeviceDao(OpenHelperManager.getHelper(this, DatabaseHelper.class));
                if (dao.getDeviceByMac(device.mac) == null) {
                    ManageDevice newDevice = new ManageDevice();
                    newDevice.setId(dao.queryRawValue("select max(id) from deviceTable") + 1);
                    newDevice.setDeviceMac(device.mac);
                    newDevice.setDeviceName(device.deviceName);
                    newDevice.setDeviceType(device.deviceType);
                    newDevice.setTerminalId(device.id);
                    newDevice.setDeviceLock(device.lock);
                    newDevice.setDevicePassword(device.password);
                    newDevice.setPublicKey(device.publicKey);
                    newDevice.setSubDevice(device.subDevice);
                    dao.create(newDevice);
                    deviceList.add(newDevice);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                OpenHelperManager.releaseHelper();
            }
        }
        networkUnit.addDevice(device);
    }

    /** The delayed message after the push channel came up: the push setting is checked. */
    static void handleAppMessage(RmtApplaction application) {
        new Thread(new PushTypeChecker(application)).start();
    }

    /** language-country in lower case, e.g. zh-cn. */
    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();
        return (locale.getLanguage() + "-" + locale.getCountry()).toLowerCase(Locale.US);
    }

    public static void loadDeviceNameJson() {
        deviceNameJson = FileUtils.readAssetText(appContext, "device_name.json");
    }

    // ---- the MAC white list: with secure scanning on, only listed MACs are used ----

    static boolean isMacListed(String mac) {
        return !isSecureScanning || secureMacList.contains(mac);
    }

    /** A scanned device must carry a MAC. */
    static boolean checkRegion(ScanDevice device) {
        return !TextUtils.isEmpty(device.mac);
    }

    static boolean isScanDeviceAllowed(ScanDevice device) {
        return isMacListed(device.mac);
    }

    /** The guide to white-list a device opens only while the app is in front. */
    static boolean isMacWhiteGuideNeeded(RmtApplaction application) {
        return isRunning;
    }

    public static boolean isMacAllowed(ManageDevice device) {
        return isMacListed(device.getDeviceMac());
    }

    public static boolean isInWhiteList(ManageDevice device) {
        return isMacAllowed(device);
    }

    public static boolean isManageDeviceAllowed(ManageDevice device) {
        return isMacAllowed(device);
    }

    public static boolean isDeviceValid(ManageDevice device) {
        return isMacAllowed(device);
    }

    public static boolean isDeviceSupported(ManageDevice device) {
        return isMacAllowed(device);
    }
}
