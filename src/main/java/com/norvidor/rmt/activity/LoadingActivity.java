/*
 * Shows the loading screen, starts the background work and then picks which screen comes next.
 * onCreate starts LoadingInitRunnable on a new thread and runs AccountCheckTask. It also schedules
 * LoadBackgroundTask after 100 ms and LoadingTimerTask after 2000 ms. initNetwork brings up the
 * device network layer, copies the saved devices into the shared RmtApplaction.deviceList and
 * stores the Wi-Fi gateway credentials. toNextActivity reads that list, the privacy flag and the
 * lock setting to choose the next screen, then finishes this one. State is shared through static
 * fields of RmtApplaction and through SharedPreferences.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import cn.com.broadlink.blnetworkunit.GatewayInfo;
import cn.com.broadlink.blnetworkunit.ScanDevice;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppStartUnit;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.db.dao.CompanyInfoDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.net.BLHttpsGetAccessor;
import com.norvidor.rmt.net.data.AccountCheckLoginSessionParam;
import com.norvidor.rmt.net.data.AccountCheckLoginSessionResult;

import java.io.File;
import java.sql.SQLException;
import java.util.Timer;

public class LoadingActivity extends BaseActivity {

    ImageView   bodyView;

    SettingUnit settingUnit;

    /**
     * Chooses the next screen in priority order: the privacy policy until PRIVACY_POLICY is true,
     * then the app lock when a password is set, then the home page if any company record exists,
     * otherwise the QR scan start screen. The loading screen is finished in every branch, so it
     * never stays under the next screen.
     */
    static void toNextActivity(LoadingActivity activity) {
        if (!activity.settingUnit.prefs.getBoolean("PRIVACY_POLICY", false)) {
            Intent intent = new Intent();
            intent.setClass(activity, PrivacyPolicyActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            try {
                if (RmtApplaction.userInfoUnit.isPasswordEnabled()) {
                    intent.setClass(activity, AppLockActivity.class);
                } else {
                    // A database error here or in the lock check goes to the outer catch, which
                    // sends the user to the QR scan start screen instead.
                    if (!new CompanyInfoDao(activity.getHelper()).queryForAll().isEmpty()) {
                        intent.setClass(activity, HomePageActivity.class);
                    } else {
                        intent.setClass(activity, StartScanQrActivity.class);
                    }
                    // These extras are put only on the home or QR path; the lock screen gets an
                    // intent with no extras.
                    intent.putExtra("INTENT_UPDATE", true);
                    // Reads the shared list that initNetwork fills from the database, so whether
                    // this gives 2 (no devices) or 1 depends on that having run first.
                    if (RmtApplaction.deviceList.isEmpty()) {
                        intent.putExtra("INTENT_CONFIG", 2);
                    } else {
                        intent.putExtra("INTENT_CONFIG", 1);
                    }
                    AppStartUnit appStartUnit = new AppStartUnit(activity);
                    // Create the default scenes on the first start
                    if (appStartUnit.isLoadPage()) {
                        // The flag is marked before the scenes are written, so a failed write is
                        // not retried on the next start.
                        appStartUnit.markLoadPageShown();
                        try {
                            SceneDataDao sceneDataDao = new SceneDataDao(activity.getHelper());
                            SceneData tvScene = new SceneData();
                            // Fixed ids 0 and 1 with createOrUpdate mean a repeat run overwrites
                            // the same two rows. The backgrounds become scene_0.png and
                            // scene_1.png, and the bitmaps are saved under
                            // Settings.SCENE_IMAGE_PATH with those names.
                            tvScene.setId(0L);
                            tvScene.setName(activity.getString(R.string.watch_tv));
                            tvScene.setBackground("scene_" + tvScene.getId() + ".png");
                            sceneDataDao.createOrUpdate(tvScene);
                            FileUtils.saveBitmap(BitmapFactory.decodeResource(activity.getResources(),
                                    R.drawable.default_scene5), Settings.SCENE_IMAGE_PATH + File.separator + tvScene.getBackground());
                            SceneData parlorScene = new SceneData();
                            parlorScene.setId(1L);
                            parlorScene.setBackground("scene_" + parlorScene.getId() + ".png");
                            parlorScene.setName(activity.getString(R.string.my_parlor));
                            sceneDataDao.createOrUpdate(parlorScene);
                            FileUtils.saveBitmap(BitmapFactory.decodeResource(activity.getResources(),
                                    R.drawable.default_scene4), Settings.SCENE_IMAGE_PATH + File.separator + parlorScene.getBackground());
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
                intent.setClass(activity, StartScanQrActivity.class);
            }
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * Starts the network unit on first use, or restarts it if one exists, then registers each
     * saved device with it and stores the current Wi-Fi gateway credentials.
     */
    static void initNetwork(LoadingActivity activity) {
        if (RmtApplaction.networkUnit == null) {
            activity.mApplication.initBlSdk();
        } else {
            RmtApplaction.networkUnit.networkRestart();
        }
        try {
            ManageDeviceDao manageDeviceDao = new ManageDeviceDao(activity.getHelper());
            // The list is cleared before reloading so repeated calls do not duplicate devices; if
            // the query throws, the error is logged and the list stays empty.
            RmtApplaction.deviceList.clear();
            RmtApplaction.deviceList.addAll(manageDeviceDao.queryForAll());
            ScanDevice scanDevice = new ScanDevice();
            for (ManageDevice manageDevice : RmtApplaction.deviceList) {
                scanDevice.deviceName = manageDevice.getActualDeviceName();
                scanDevice.deviceType = manageDevice.getDeviceType();
                scanDevice.id = manageDevice.getTerminalId();
                scanDevice.lock = manageDevice.getDeviceLock();
                scanDevice.mac = manageDevice.getDeviceMac();
                scanDevice.password = manageDevice.getDevicePassword();
                scanDevice.publicKey = manageDevice.getPublicKey();
                scanDevice.subDevice = (short) manageDevice.getSubDevice();
                RmtApplaction.networkUnit.addDevice(scanDevice);
            }
        } catch (SQLException e) {
            Log.e(activity.getPackageName(), e.getMessage(), e);
        }
        GatewayInfo gatewayInfo = null;
        // The gateway is queried only on Wi-Fi, using the Wi-Fi gateway IP; otherwise gatewayInfo
        // stays null and nothing is stored.
        if (AppHelper.isWifiConnected(activity)) {
            gatewayInfo = RmtApplaction.networkUnit.networkGatewayInfo(AppHelper.getWifiGatewayIp(activity));
        }
        if (gatewayInfo != null) {
            RmtApplaction.hasGatewayInfo = true;
            // Mode 0 is Context.MODE_PRIVATE. The SSID is the key and the password is the value,
            // and commit writes synchronously.
            SharedPreferences.Editor editor = activity.getSharedPreferences("shared_wifi", 0).edit();
            editor.putString(gatewayInfo.ssid, gatewayInfo.password);
            editor.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loadling_layout);
        RmtApplaction.isRunning = true;

        bodyView = (ImageView) findViewById(R.id.body_view);
        // Created before the thread and timers start, because toNextActivity reads its prefs.
        settingUnit = new SettingUnit(LoadingActivity.this);

        new Thread(new LoadingInitRunnable(this)).start();

        new AccountCheckTask().execute();
        new Timer().schedule(new LoadingTimerTask(this), 2000);
        new Timer().schedule(new LoadBackgroundTask(this), 100);

    }

    /**
     * Left empty so the back key cannot leave the loading screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Checks the saved login session with the account service, and logs out when the check fails
     * and the last login is a week or more old.
     */
    private final class AccountCheckTask extends AsyncTask<Object, Object, AccountCheckLoginSessionResult> {

        @Override
        protected final AccountCheckLoginSessionResult doInBackground(Object... params) {
            AccountCheckLoginSessionResult baseResult = null;
            AccountInfo accountInfo = RmtApplaction.userInfoUnit.loadAccount();
            // With no saved account, no request is made and the task returns null.
            if (accountInfo != null) {
                AccountCheckLoginSessionParam checkLoginSessionParam = new AccountCheckLoginSessionParam();
                checkLoginSessionParam.setLoginsession(accountInfo.getLoginsession());
                checkLoginSessionParam.setUserid(accountInfo.getUserid());
                BLHttpsGetAccessor GetAccessor = new BLHttpsGetAccessor(LoadingActivity.this);
                baseResult = GetAccessor.execute("https://account.service.example/v1/account/vs",
                        checkLoginSessionParam, null, AccountCheckLoginSessionResult.class);
                if (baseResult == null || baseResult.getError() != 0) {
                    long lastLoginTime = RmtApplaction.userInfoUnit.userPrefs.getLong("account_login_time", 0);
                    long currentLoginTime = System.currentTimeMillis();
                    // Seven days is 604,800,000 ms, which fits in an int. account_login_time
                    // defaults to 0, so a missing time gives a huge difference and forces logout.
                    // A login 3 days ago (259,200,000 ms) keeps the session even though the check
                    // failed.
                    if ((currentLoginTime - lastLoginTime) >= 7 * 24 * 60 * 60 * 1000) {
                        RmtApplaction.userInfoUnit.logout();
                    }
                }
            }
            return baseResult;
        }
    }
}
