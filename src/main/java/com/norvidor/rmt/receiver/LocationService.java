/*
 * Runs saved scenes in the background on a schedule and by Wi-Fi presence. Each start command
 * triggers one polling pass on a new thread. That pass first fires scene timers that are due,
 * then, if any go-home or leave-home rule exists, compares the connected access point with the MAC
 * stored for a scene's first device. A home scene runs on arrival, and an away scene runs after
 * the phone has been off that network for a while. AutoUnit keeps the last mode applied per scene
 * so each transition fires once, and shared preferences record which timers already ran today.
 * Before a scene runs, the network SDK is started and each of its devices is registered; results
 * are shown as notifications.
 */
package com.norvidor.rmt.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import cn.com.broadlink.blnetworkunit.BLNetworkUnit;
import cn.com.broadlink.blnetworkunit.ScanDevice;
import cn.com.broadlink.networkapi.NetworkAPI;

import com.alibaba.fastjson.JSON;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.AppStateManager;
import com.norvidor.rmt.common.AutoUnit;
import com.norvidor.rmt.common.PrefNameHolder;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.GoHomeDataDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.OutHomeDataDao;
import com.norvidor.rmt.db.dao.SceneContentDataDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.dao.SceneTimerDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.GoHomeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.OutHomeData;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.norvidor.rmt.udp.SceneExecutor;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The system keeps this one service instance between alarm deliveries, so the away list, the
 * cached day and the in-execute lists persist across passes until the service is destroyed.
 */
public class LocationService extends Service {
    
    /**
     * Per-scene leave-home state kept only in memory: inHome turns true whenever the phone is seen
     * on the scene's home network, and wifiOffTimer holds the last moment it was seen there, so
     * the away delay counts from that moment.
     */
    private class AutoAwayInfo {
        public boolean inHome = false;
        
        public long    sceneId;
        
        public long    wifiOffTimer;
    }
    
    /**
     * Performs a single pass and then ends; repetition comes from onStartCommand being called
     * again, which starts a new thread each time.
     */
    private class PollingThread extends Thread {
        
        @Override
        public void run() {
            Log.i("checkSceneTimer", "Check Auto List");
            checkSceneTimer();
            
            // mCountDownTime starts at 1, so the first pass lowers it to 0 and the auto check
            // already runs in that same pass; after that it stays at 0.
            if (mCountDownTime > 0) {
                mCountDownTime--;
            }
            
            // checkStartAuto is evaluated first, so when both rule tables are empty checkAutoState
            // is skipped entirely.
            if (checkStartAuto() && mCountDownTime <= 0) {
                checkAutoState();
            }
        }
    }
    
    /**
     * Action placed on the intent that the boot receiver schedules for this service.
     */
    public static final String   ACTION            = "com.norvidor.service.PollingService";
    public static final int      MSG_DEFAULT       = 0x00;
    /**
     * The two auto values serve both as the per-scene mode saved in AutoUnit and as notification
     * types; MSG_TYPE_TIMER is used only as a notification type.
     */
    public static final int      MSG_TYPE_AUTO_HOME  = 0x01;
    public static final int      MSG_TYPE_AUTO_AWAY  = 0x02;
    public static final int      MSG_TYPE_TIMER   = 0X03;
    
    /**
     * Scenes started by runScene and not yet reported finished; each is added just before runScene
     * and removed in its end callback, and closeNetWork keeps the network up while any of the
     * three lists is non-empty.
     */
    List<SceneData>              mAutoHomeInExecuteList   = new ArrayList<SceneData>();
    List<SceneData>              mAutoAwayInExecuteList   = new ArrayList<SceneData>();
    List<SceneData>              mTimerInExecuteList = new ArrayList<SceneData>();
    
    /**
     * One AutoAwayInfo per leave-home scene, found by scene id through checkSceneWifiOff;
     * mSceneWifiOffMoveList is a scratch list of entries to drop, so the main list is not changed
     * while it is being indexed.
     */
    private List<AutoAwayInfo>   mSceneWifiOffList       = new ArrayList<AutoAwayInfo>();
    private List<AutoAwayInfo>   mSceneWifiOffMoveList   = new ArrayList<AutoAwayInfo>();
    
    private int                  mCountDownTime          = 1;
    
    /**
     * Returned by both position lookups when no entry has the scene id.
     */
    private final int            ERR_POSITION            = -1;
    public DatabaseHelper        mHelper;
    
    public AutoUnit              mAutoUnit;
    
    private SettingUnit          mSettingUnit;
    
    private OutHomeDataDao       mOutHomeDataDao;
    private GoHomeDataDao        mGoHomeDataDao;
    
    private SceneDataDao         mSceneDataDao;
    
    private SceneContentDataDao  mSceneContentDataDao;
    
    private ManageDeviceDao      mManageDeviceDao;
    
    private DeviceRelateDao       mDeviceRadiusDao;
    
    private SceneTimerDao        mSceneTimerDao;
    
    public SceneExecutor mSceneSendUnit;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    /**
     * Each alarm delivery lands here; init only fills fields that are still null, so repeated
     * starts reuse the same helper, DAOs and executor. START_STICKY asks the system to recreate
     * the service if its process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        init();
        new PollingThread().start();
        return Service.START_STICKY;
    }
    
    /**
     * Order matters: the database helper must exist before SceneExecutor and initDao, since both
     * are built from mHelper.
     */
    private void init() {
        if (mSettingUnit == null) {
            mSettingUnit = new SettingUnit(this);
        }
        if (mAutoUnit == null) {
            mAutoUnit = new AutoUnit(this);
        }
        if (mHelper == null) {
            mHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        if (mSceneSendUnit == null) {
            mSceneSendUnit = new SceneExecutor(this,mHelper);
        }
        initDao();
    }
    
    private void checkAutoState() {
        try {
            initDao();
            List<OutHomeData> mOutHomeDatas = new ArrayList<OutHomeData>();
            List<GoHomeData> mGoHomeDatas = new ArrayList<GoHomeData>();
            mOutHomeDatas.addAll(mOutHomeDataDao.queryForAll());
            mGoHomeDatas.addAll(mGoHomeDataDao.queryForAll());
            if (!mOutHomeDatas.isEmpty()) {

                // Drops away state for scenes whose leave-home row is gone, so a scene added again
                // later starts without a stale timer or inHome flag.
                mSceneWifiOffMoveList.clear();
                for (int i = 0; i < mSceneWifiOffList.size(); i++) {
                    if (checkAutoAwayPosition(mOutHomeDatas, mSceneWifiOffList.get(i).sceneId) == ERR_POSITION) {
                        mSceneWifiOffMoveList.add(mSceneWifiOffList.get(i));
                    }
                }
                mSceneWifiOffList.removeAll(mSceneWifiOffMoveList);
                checkAutoAway(mOutHomeDatas);
            }
            // Both checks can run in one pass; each reads the mode saved for a scene and also
            // saves the opposite mode for scenes that have no rule of the other kind.
            if (!mGoHomeDatas.isEmpty()) {
                checkAutoHome(mGoHomeDatas);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the index of the first row with the given scene id, or ERR_POSITION; callers only
     * use whether a match was found.
     */
    private int checkAutoAwayPosition(List<OutHomeData> outHomeDatas, long sceneId) {
        for (int i = 0; i < outHomeDatas.size(); i++) {
            if (outHomeDatas.get(i).getSceneId() == sceneId) {
                return i;
            }
        }
        return ERR_POSITION;
    }
    
    /**
     * Reads both tables only to learn whether any auto rule exists; a failed query is logged and
     * counts as no rules, so the auto check is skipped for that pass.
     */
    private boolean checkStartAuto() {
        boolean startAuto = false;
        try {
            List<OutHomeData> mOutHomeDatas = new ArrayList<OutHomeData>();
            List<GoHomeData> mGoHomeDatas = new ArrayList<GoHomeData>();
            mOutHomeDatas.addAll(mOutHomeDataDao.queryForAll());
            mGoHomeDatas.addAll(mGoHomeDataDao.queryForAll());
            if (mOutHomeDatas.isEmpty() && mGoHomeDatas.isEmpty()) {
                startAuto = false;
            } else {
                startAuto = true;
            }
        } catch (Exception e) {
            Log.e("com.com.broadlink.rmt.rmt.LocationService", e.getMessage(), e);
        }
        return startAuto;
    }
    
    /**
     * For each go-home scene that is not already running, the first content's device decides which
     * network counts as home, and the scene runs when the phone is on it and the saved mode is not
     * auto-home.
     */
    private void checkAutoHome(List<GoHomeData> goHomeList) {
        try {
            homeLoop:
            for (GoHomeData data : goHomeList) {
                // Any exception thrown inside the loop is caught outside it, which ends the check
                // of the remaining scenes for this pass.
                SceneData mSceneData = mSceneDataDao.queryForId(data.getSceneId());
                if (!checkAutoHomeExecuteList(mSceneData)) {
                    List<SceneContentData> mContentList = mSceneContentDataDao.querySceneContentBySceneId(mSceneData.getId());
                    if (mContentList == null || mContentList.isEmpty()) {
                        continue;
                    }
                    ManageDevice device = mManageDeviceDao.queryForId(mContentList.get(0).getDeviceId());
                    
                    // The missing-device notice is guarded by the saved mode, so it is shown once
                    // instead of on every pass; saving auto-home also blocks the scene until a
                    // later pass saves away.
                    if (device == null) {
                        if (mAutoUnit.getStoredValue(mSceneData.getId()) != MSG_TYPE_AUTO_HOME) {
                            setNotificationDeviceNull(mSceneData);
                            mAutoUnit.saveValue(mSceneData.getId(), MSG_TYPE_AUTO_HOME);
                        }
                        continue;
                    }
                    
                    boolean inHome = false;
                    // The relation row is looked up by device id, and its Wi-Fi MAC is compared
                    // with the current BSSID; a missing row or no Wi-Fi connection leaves inHome
                    // false.
                    DeviceRelateData deviceRadius = mDeviceRadiusDao.queryForId(device.getId());
                    String mac = null;
                    if (deviceRadius != null) {
                        mac = deviceRadius.getWifiMac();
                    }
                    
                    if (mac != null && getWifiMac() != null) {
                        if (mac.equals(getWifiMac())) {
                            inHome = true;
                        }
                    }
                    // Example: the saved mode is away and the phone joins the stored access point,
                    // so this branch runs the scene once; the end callback saves auto-home, and it
                    // will not run again until a pass away from home saves away.
                    if (inHome && mAutoUnit.getStoredValue(mSceneData.getId()) != MSG_TYPE_AUTO_HOME) {
                        if (mSceneSendUnit == null) {
                            mSceneSendUnit = new SceneExecutor(this, mHelper);
                        }
                        // Every device in the scene must still exist; the first missing one aborts
                        // this scene with a notice and moves on to the next rule. initNetWork runs
                        // before each initDevice because initDevice needs
                        // RmtApplaction.networkUnit, and when the unit already exists each call
                        // restarts it.
                        for (SceneContentData content : mContentList) {
                            ManageDevice dataDevice = mManageDeviceDao.queryForId(content.getDeviceId());
                            
                            if (dataDevice == null) {
                                setNotificationDeviceNull(mSceneData);
                                mAutoUnit.saveValue(mSceneData.getId(), MSG_TYPE_AUTO_HOME);
                                closeNetWork();
                                continue homeLoop;
                            }
                            initNetWork();
                            initDevice(dataDevice);

                        }
                        // Added before runScene so checkAutoHomeExecuteList skips this scene while
                        // it runs, even if several passes happen before the end callback.
                        mAutoHomeInExecuteList.add(mSceneData);
                        mSceneSendUnit.runScene(null, mSceneData, mContentList, new SceneExecutor.SceneEndListener() {
                            
                            @Override
                            public void end(SceneTimerData mSceneTiemr, SceneData mCurrentSceneData, int result) {
                                // The mode is saved whatever result is reported, so a failed run
                                // is not retried; the removal comes before closeNetWork so this
                                // scene no longer holds the network open.
                                mAutoHomeInExecuteList.remove(mCurrentSceneData);
                                Log.i("scene", mCurrentSceneData.getName() + ":" + result);
                                setNotification(null, mCurrentSceneData, MSG_TYPE_AUTO_HOME, result);
                                mAutoUnit.saveValue(mCurrentSceneData.getId(), MSG_TYPE_AUTO_HOME);
                                closeNetWork();
                            }
                        });
                    } else if (!inHome) {
                        // Away from home: unless the scene also has a leave-home row, saving
                        // auto-away re-arms it so the next arrival runs it again.
                        if (!mOutHomeDataDao.sceneExist(mSceneData.getId())) {
                            mAutoUnit.saveValue(mSceneData.getId(), MSG_TYPE_AUTO_AWAY);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Same structure as checkAutoHome, but departure is judged from a per-scene delay kept in
     * mSceneWifiOffList rather than from a single observation.
     */
    private void checkAutoAway(List<OutHomeData> outList) {
        try {
            awayLoop:
            for (OutHomeData data : outList) {
                SceneData mSceneData = mSceneDataDao.queryForId(data.getSceneId());
                if (!checkAutoAwayExecuteList(mSceneData)) {

                    List<SceneContentData> mContentList = mSceneContentDataDao.querySceneContentBySceneId(mSceneData.getId());
                    if (mContentList == null || mContentList.isEmpty()) {
                        continue;
                    }
                    ManageDevice device = mManageDeviceDao.queryForId(mContentList.get(0).getDeviceId());
                    
                    if (device == null) {
                        if (mAutoUnit.getStoredValue(mSceneData.getId()) != MSG_TYPE_AUTO_AWAY) {
                            setNotificationDeviceNull(mSceneData);
                            mAutoUnit.saveValue(mSceneData.getId(), MSG_TYPE_AUTO_AWAY);
                        }
                        continue;
                    }

                    boolean inHome = false;
                    DeviceRelateData deviceRadius = mDeviceRadiusDao.queryForId(device.getId()); 
                    String mac = null;
                    if (deviceRadius != null) {
                        mac = deviceRadius.getWifiMac();
                    }
                    // A new entry starts with inHome false, so an away scene cannot run until the
                    // phone has been seen on the home network since this service instance started.
                    int sceneWifiOff = checkSceneWifiOff(mSceneData.getId());
                    AutoAwayInfo mAutoAwayInfo;
                    if (sceneWifiOff == ERR_POSITION) {
                        mAutoAwayInfo = new AutoAwayInfo();
                        mAutoAwayInfo.sceneId = mSceneData.getId();
                        mSceneWifiOffList.add(mAutoAwayInfo);
                    } else {
                        mAutoAwayInfo = mSceneWifiOffList.get(sceneWifiOff);
                    }
                    String wifiMac = getWifiMac();

                    // Each pass spent on the home network refreshes wifiOffTimer, so the elapsed
                    // time below measures how long ago the phone was last seen there.
                    if (mac != null && wifiMac != null) {
                        if (mac.equals(wifiMac)) {

                            inHome = true;
                            mAutoAwayInfo.inHome = inHome;
                            mAutoAwayInfo.wifiOffTimer = System.currentTimeMillis();
                        }
                    }
                    // run the away scene only after the home wifi has been gone for 10 minutes
                    if (mAutoAwayInfo.inHome && mAutoUnit.getStoredValue(mSceneData.getId()) != MSG_TYPE_AUTO_AWAY
                            && System.currentTimeMillis() - mAutoAwayInfo.wifiOffTimer > 10 * 60 * 1000) {
                        // Example: last seen at home at 12:00:00 with passes every 30 s; at
                        // 12:10:00 the difference is exactly 600000 ms, which is not greater, so
                        // the scene runs on the 12:10:30 pass. Clearing inHome stops further runs
                        // until the phone is home again.
                        mAutoAwayInfo.inHome = false;
                        if (mSceneSendUnit == null) {
                            mSceneSendUnit = new SceneExecutor(this, mHelper);
                        }
                        for (SceneContentData content : mContentList) {
                            ManageDevice dataDevice = mManageDeviceDao.queryForId(content.getDeviceId());
                            
                            if (dataDevice == null) {
                                setNotificationDeviceNull(mSceneData);
                                mAutoUnit.saveValue(mSceneData.getId(), MSG_TYPE_AUTO_AWAY);
                                closeNetWork();
                                continue awayLoop;
                            }
                            initNetWork();
                            initDevice(dataDevice);
                        }
                        mAutoAwayInExecuteList.add(mSceneData);
                        mSceneSendUnit.runScene(null, mSceneData, mContentList, new SceneExecutor.SceneEndListener() {
                            
                            @Override
                            public void end(SceneTimerData mSceneTiemr, SceneData mCurrentSceneData, int result) {

                                mAutoAwayInExecuteList.remove(mCurrentSceneData);
                                Log.i("scene", mCurrentSceneData.getName() + ":" + result);
                                setNotification(null, mCurrentSceneData, MSG_TYPE_AUTO_AWAY, result);
                                mAutoUnit.saveValue(mCurrentSceneData.getId(), MSG_TYPE_AUTO_AWAY);
                                closeNetWork();
                            }
                        });
                    } else if (inHome && !mGoHomeDataDao.sceneExist(mSceneData.getId())) {
                        // Still at home with no go-home rule for this scene: saving auto-home
                        // re-arms the away scene for the next departure.
                        mAutoUnit.saveValue(mSceneData.getId(), MSG_TYPE_AUTO_HOME);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Creates each DAO once; a SQLException leaves the failing DAO and those after it null for
     * this call, and the next call retries them.
     */
    private void initDao() {
        try {
            if (mGoHomeDataDao == null) {
                mGoHomeDataDao = new GoHomeDataDao(mHelper);
            }
            if (mOutHomeDataDao == null) {
                mOutHomeDataDao = new OutHomeDataDao(mHelper);
            }
            if (mSceneDataDao == null) {
                mSceneDataDao = new SceneDataDao(mHelper);
            }
            if (mSceneContentDataDao == null) {
                mSceneContentDataDao = new SceneContentDataDao(mHelper);
            }
            if (mManageDeviceDao == null) {
                mManageDeviceDao = new ManageDeviceDao(mHelper);
            }
            if (mDeviceRadiusDao == null) {
                mDeviceRadiusDao = new DeviceRelateDao(mHelper);
            }
            if (mSceneTimerDao == null) {
                mSceneTimerDao = new SceneTimerDao(mHelper);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
        
    
    /**
     * Day of the week, 0 to 6 from Date.getDay, seen on the last pass, or -1 before the first; it
     * changes at each midnight, so comparing it detects every new day.
     */
    private int mCachedDate = -1;
    
    @SuppressWarnings("deprecation")
    private void checkSceneTimer() {
        try {
            if(mCachedDate < 0) {
                mCachedDate = new Date(System.currentTimeMillis()).getDay();
            } else {
                int dateInt = new Date(System.currentTimeMillis()).getDay();
                if(dateInt != mCachedDate) {
                    // a new day: forget which timers have already run
                    PrefNameHolder prefNameHolder = AppStateManager.getInstance().prefNameHolder;
                    SharedPreferences.Editor editor = RmtApplaction.appContext
                            .getSharedPreferences(prefNameHolder.prefName, 0).edit();
                    // clear() removes every key in this preference file, not only the timer flags.
                    editor.clear();
                    editor.commit();
                    mCachedDate = dateInt;
                }
            }
            
            // Timers are re-read on every pass, so edits and deletions take effect at the next
            // alarm.
            List<SceneTimerData> mSceneTimerList = new ArrayList<SceneTimerData>();
            mSceneTimerList.addAll(mSceneTimerDao.queryForAll());
            timerLoop:
            for (int i = 0; i < mSceneTimerList.size(); i++) {
                SceneTimerData mSceneTiemr = mSceneTimerList.get(i);
                if (mSceneTiemr.getEnable() != 0) {
                    int currentWeekIndex = AppHelper.getCurrentWeekIndex();
                    // A weeks array with no 1 marks a one-time timer, which is checked on any day;
                    // a repeating timer is skipped unless today's slot is 1. Example:
                    // {0,1,0,0,0,0,0} runs only when AppHelper's week index is 1.
                    if (!checkRunOneTime(mSceneTiemr.getWeeks()) && mSceneTiemr.getWeeks()[currentWeekIndex] != 1) {
                        continue;
                    }
                    
                    // Matches when the current hour and minute equal the timer's, and one-time
                    // timers also match one minute later. Example: 08:30 gives 8*60+30 = 510, so a
                    // one-time timer also fires at 08:31 (511) if no pass landed in 08:30.
                    if ((AppHelper.getCurrentHour() == mSceneTiemr.getHour()
                            && AppHelper.getCurrentMinute() == mSceneTiemr.getMin())
                            || (checkRunOneTime(mSceneTiemr.getWeeks()) && AppHelper.getCurrentHour()
                                    * 60
                                    + AppHelper.getCurrentMinute() == mSceneTiemr
                                    .getHour()
                                    * 60
                                    + mSceneTiemr.getMin()
                                    + 1)) {

                        SceneData mSceneData = mSceneDataDao.queryForId(mSceneTiemr.getSceneId());
                        
                        final List<SceneContentData> mContentList = mSceneContentDataDao
                                .querySceneContentBySceneId(mSceneData.getId());
                        if (mContentList == null || mContentList.isEmpty()) {
                            continue;
                        }
                        // executed timers are kept in shared preferences keyed by timer id
                        PrefNameHolder prefNameHolder = AppStateManager.getInstance().prefNameHolder;
                        // Several passes can fall within the matching minutes, so this per-timer
                        // flag is what limits the scene to one run; the new-day branch above
                        // clears it.
                        boolean executed = RmtApplaction.appContext
                                .getSharedPreferences(prefNameHolder.prefName, 0)
                                .getBoolean(String.valueOf(mSceneTiemr.getId()), false);
						Log.w("checkSceneTimer", "mExecutedSceneList -> " + executed);
                        if (!executed) {
                            if (mSceneSendUnit == null) {
                                mSceneSendUnit = new SceneExecutor(this, mHelper);
                            }
                            for (SceneContentData content : mContentList) {
                                ManageDevice dataDevice = mManageDeviceDao.queryForId(content.getDeviceId());
                                
                                // A missing device cancels this timer's run; updateSceneTimer
                                // disables a one-time timer so it is not tried again, while a
                                // repeating timer stays enabled.
                                if (dataDevice == null) {
                                    setNotificationDeviceNull(mSceneData);
                                    updateSceneTimer(mSceneTiemr);
                                    closeNetWork();
                                    continue timerLoop;
                                }
                                initNetWork();
                                initDevice(dataDevice);
                            }
                            Log.w("checkSceneTimer", JSON.toJSONString(mSceneData, true));
                            // The timer id is marked executed before runScene rather than in the
                            // end callback, so the mark is set while the scene is still running.
                            AppStateManager
									.getInstance()
									.setSceneExecuted(mSceneTiemr.getId(), true);
                            mTimerInExecuteList.add(mSceneData);
                            mSceneSendUnit.runScene(mSceneTiemr, mSceneData, mContentList,
                                    new SceneExecutor.SceneEndListener() {
                                        
                                        @Override
                                        public void end(SceneTimerData mSceneTiemr, SceneData mCurrentSceneData,
                                                int result) {
                                            // The timer is passed on so the notification title can
                                            // include its name; one-time timers are disabled only
                                            // once the run has ended.
                                            mTimerInExecuteList.remove(mCurrentSceneData);
                                            setNotification(mSceneTiemr, mCurrentSceneData, MSG_TYPE_TIMER, result);
                                            closeNetWork();
                                            updateSceneTimer(mSceneTiemr);
                                        }
                                    });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Creates the shared network unit on first use and restarts it on later calls; the API object
	 * is created and given SDKInit once, since closeNetWork leaves it in RmtApplaction.
	 */
	private void initNetWork() {
		if (RmtApplaction.networkUnit == null) {
			RmtApplaction.networkUnit = BLNetworkUnit
					.getInstanceBlNetworkUnit(LocationService.this);
		} else {
			RmtApplaction.networkUnit.networkRestart();
		}
		
		if (RmtApplaction.networkApi == null) {
            
            RmtApplaction.networkApi = NetworkAPI.getInstanceBlNetworkUnit(LocationService.this);
            
            RmtApplaction.networkApi.SDKInit(null);
            
        }
	}
    
    /**
     * Tears the unit down only when no auto-home, auto-away or timer scene is running, the app is
     * not marked running, and a unit exists; nulling it makes the next initNetWork create a new
     * one.
     */
    final void closeNetWork() {
        if (mAutoAwayInExecuteList.isEmpty() && mAutoHomeInExecuteList.isEmpty() && mTimerInExecuteList.isEmpty()
                && !RmtApplaction.isRunning && RmtApplaction.networkUnit != null) {
			RmtApplaction.networkUnit.networkDestory();
			RmtApplaction.networkUnit = null;
        }
    }
    
    /**
     * Index of the scene's AutoAwayInfo, or ERR_POSITION; entries are only added when this returns
     * ERR_POSITION, so each scene id appears at most once.
     */
    private int checkSceneWifiOff(long sceneId) {
        for (int i = 0; i < mSceneWifiOffList.size(); i++) {
            if (sceneId == mSceneWifiOffList.get(i).sceneId) {
                return i;
            }
        }
        return ERR_POSITION;
    }
    
    /**
     * Copies the stored device fields into a ScanDevice and registers it with the network unit,
     * narrowing the sub-device number to short; initNetWork must have run first.
     */
    private void initDevice(ManageDevice deviceData) {
        ScanDevice newDevice = new ScanDevice();
        newDevice.deviceName = deviceData.getActualDeviceName();
        newDevice.deviceType = deviceData.getDeviceType();
        newDevice.id = deviceData.getTerminalId();
        newDevice.lock = deviceData.getDeviceLock();
        newDevice.mac = deviceData.getDeviceMac();
        newDevice.password = deviceData.getDevicePassword();
        newDevice.publicKey = deviceData.getPublicKey();
        newDevice.subDevice = (short) deviceData.getSubDevice();
		RmtApplaction.networkUnit.addDevice(newDevice);
    }
    
    
    /**
     * Disables only one-time timers, saving enable = 0 so later passes skip them; repeating timers
     * stay enabled and rely on the daily executed flag. Failures are ignored.
     */
    final void updateSceneTimer(SceneTimerData data) {
        try {
            if (checkRunOneTime(data.getWeeks())) {
                data.setEnable(0);
                mSceneTimerDao.createOrUpdate(data);
            }
        } catch (Exception e) {
        }
    }

    /**
     * One-time means no entry equals 1, so an empty array also counts as one-time. Example: seven
     * zeros give true, and any single 1 gives false.
     */
    private boolean checkRunOneTime(byte[] week) {
        boolean oneTime = true;
        for (int i = 0; i < week.length; i++) {
            if (week[i] == 1) {
                oneTime = false;
                break;
            }
        }
        return oneTime;
    }

    /**
     * BSSID of the connected access point, or null when there is none; callers compare it with the
     * stored MAC using equals, so case and format must match exactly.
     */
    private String getWifiMac() {
        WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        return mWifiManager.getConnectionInfo().getBSSID();
    }
    
    /**
     * Matches by id rather than by object identity, so a freshly queried SceneData for a running
     * scene is still recognised.
     */
    private synchronized boolean checkAutoHomeExecuteList(SceneData scene) {
        for (int i = 0; i < mAutoHomeInExecuteList.size(); i++) {
            if (mAutoHomeInExecuteList.get(i).getId() == scene.getId()) {
                return true;
            }
        }
        return false;
    }
    
    private synchronized boolean checkAutoAwayExecuteList(SceneData scene) {
        for (int i = 0; i < mAutoAwayInExecuteList.size(); i++) {
            if (mAutoAwayInExecuteList.get(i).getId() == scene.getId()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Releases the ORMLite helper taken in init and clears the field, so a later init acquires a
     * new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            OpenHelperManager.releaseHelper();
            mHelper = null;
        }
    }
    
    /**
     * Uses type 0, which falls through to the generic hint title, and error code 4, which selects
     * the missing-device text.
     */
    private void setNotificationDeviceNull(SceneData mCurrentSceneData) {
        setNotification(null, mCurrentSceneData, 0, 4);
    }
    
    /**
     * Does nothing unless push messages are enabled in settings. The type picks the title and
     * errorCode the text: 0 success, 2 and 3 the by-device and by-code failures, 4 missing device,
     * anything else generic failure. MSG_TYPE_TIMER needs a non-null timer for its name.
     */
    final void setNotification(SceneTimerData mSceneTiemr, SceneData mCurrentSceneData, int type, int errorCode) {
        
        if (mSettingUnit.isPushMessage()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(R.mipmap.icon, null, System.currentTimeMillis());
            notification.defaults = Notification.DEFAULT_SOUND;
            // The pattern alternates wait and vibrate times in milliseconds: start at once, buzz
            // 100, pause 200, buzz 300.
            notification.vibrate = new long[] {
                    0, 100, 200, 300
            };
            
            PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
            String title = getString(R.string.auto_home);
            switch (type) {
                case MSG_TYPE_AUTO_AWAY:
                    title = getString(R.string.auto_away);
                    break;
                case MSG_TYPE_AUTO_HOME:
                    title = getString(R.string.auto_home);
                    break;
                case MSG_TYPE_TIMER:
                    title = getString(R.string.time_task) + ":" + mSceneTiemr.getName();
                    break;
                default:
                    title = getString(R.string.hint);
                    break;
            }
            
            String text;
            if (errorCode == 0) {
                text = getString(R.string.format_scene_execute_success, mCurrentSceneData.getName());
            } else if (errorCode == 2) {
                text = getString(R.string.format_scene_execute_fail_by_device, mCurrentSceneData.getName());
            } else if (errorCode == 3) {
                text = getString(R.string.format_scene_execute_fail_by_code, mCurrentSceneData.getName());
            } else if (errorCode == 4) {
                text = getString(R.string.format_scene_err_device, mCurrentSceneData.getName());
            } else {
                text = getString(R.string.format_scene_execute_fail, mCurrentSceneData.getName());
            }
            notification.setLatestEventInfo(this, title, text, mPendingIntent);
            // The notification id is the scene id cast to int, so a newer result for the same
            // scene replaces the older one.
            notificationManager.notify((int) mCurrentSceneData.getId(), notification);
        }
    }
}
