/*
 * Runs the home screen for a PLC router. It shows the network's name, traffic, runtime and the
 * counts of online and blocked devices, and it opens the settings screens once their data has been
 * fetched. Every router call goes through PLCRouterAccessor with the current device, the UUID and
 * the admin password. These are kept in static fields that other screens such as the LAN screen
 * read, so onCreate must have run before those screens. onCreate switches the router into ping
 * mode through EnablePingTask, whose success starts PingThread polling once a second until
 * onDestroy clears mIsPingRuning. onResume starts two timers and a device load, and onPause
 * cancels the timers so the next resume makes new ones.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.BaseResult;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.DBCopyUnit;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCBlackInfo;
import com.norvidor.rmt.plc.data.PLCBlackInfoList;
import com.norvidor.rmt.plc.data.PLCDeviceInfo;
import com.norvidor.rmt.plc.data.PLCDeviceInfoList;
import com.norvidor.rmt.plc.data.PLCGetOnlineParam;
import com.norvidor.rmt.plc.data.PLCGetPingResult;
import com.norvidor.rmt.plc.data.PLCPowerResult;
import com.norvidor.rmt.plc.data.PLCRuntime;
import com.norvidor.rmt.plc.data.PLCSetPingParam;
import com.norvidor.rmt.plc.data.PLCStream;
import com.norvidor.rmt.plc.data.PLCTotalQos;
import com.norvidor.rmt.plc.data.PLCWanInfo;
import com.norvidor.rmt.plc.data.PLCWlanEnable;
import com.norvidor.rmt.plc.data.PLCWlanInfo;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

public class PlcHomeActivity extends BaseActivity {

    /**
     * Session id sent with every request; initUserInfo makes a fresh random UUID each time this
     * screen is created, and other screens read it from here.
     */
    public static String                mUUID;

    /**
     * Admin password from the device's relation row, or null when there is none; static so the
     * screens this one opens can send it too.
     */
    public static String                mUserAdminPassword;

    /**
     * The router in use, taken from the application's current device in onCreate; initUserInfo and
     * every request need it set first.
     */
    public static ManageDevice          mManageDevice;

    /**
     * Online devices merged from all pages by LoadDevicesThread; being static, a list from an
     * earlier load stays until replaced, and null means not loaded or a page failed.
     */
    public static List<PLCDeviceInfo>   mDeviceList;

    /**
     * Blocked devices from the router; like mDeviceList it keeps its last value when a fetch
     * fails.
     */
    public static List<PLCBlackInfo>    mBlackList;

    /**
     * Makes every blocking router call on this screen; created in onCreate with this activity.
     */
    PLCRouterAccessor                   mRouterAccessor;

    /**
     * Shared request parameters built from mUUID and mUserAdminPassword; the refresh methods copy
     * the credentials into it again before each call, while the tasks send it as it stands.
     */
    PLCBaseParam                        mBaseParam;

    private TextView                    mSsidText;

    TextView                            mUpStreamText;

    TextView                            mDownStreamText;

    TextView                            mCheckText;

    TextView                            mDeviceCountText;

    TextView                            mDnaCountText;
    Animation                           mCheckAnim;

    /**
     * Runs NetCheckTimerTask every 5 seconds while resumed; null when stopped so onResume makes a
     * new one, since a cancelled Timer cannot be scheduled again.
     */
    private Timer                       mInternetTimer;

    private ImageView                   mBackIcon;

    private FrameLayout                 mLoadFrame;

    private RelativeLayout              mUserDevButton;

    private RelativeLayout              mDnaDevButton;

    private RelativeLayout              mNetSetButton;

    private RelativeLayout              mCommonSetButton;

    ImageView                           mSuperIcon;

    ImageView                           mPointIcon;

    TextView                            mRuntimeText;

    private ImageView                   mSettingButton;

    /**
     * Runs StatusRefreshTask every 20 seconds while resumed, created and cancelled the same way as
     * mInternetTimer.
     */
    private Timer                       mPingTimer;

    private Animation                   mRefreshAnim;

    /**
     * True from the start of EnablePingTask until its request fails, while the check animation is
     * showing.
     */
    boolean                             mIsChecking       = false;

    /**
     * Volatile because onDestroy clears it on the main thread while PingThread reads it on its own
     * thread in every loop pass.
     */
    volatile boolean                    mIsPingRuning;

    /**
     * Built with this activity; PingThread sends it message code 1 when a ping poll gets no reply.
     */
    Handler                             mHandler          = new NetStateHandler(this);

    /**
     * Fetches the traffic counters and hands them to TrafficSpeedRunnable on the UI thread; the
     * call blocks on the network, so it must run off the main thread, and a null reply leaves the
     * display unchanged.
     */
    static void refreshStream(PlcHomeActivity activity) {
        activity.mBaseParam.setUserAdminPassword(mUUID, mUserAdminPassword);
        PLCStream stream = activity.mRouterAccessor.execute(mManageDevice, "/view/router?method=get_tream",
                activity.mBaseParam, PLCStream.class);
        if (null != stream) {
            activity.runOnUiThread(new TrafficSpeedRunnable(activity, stream));
        }
    }

    /**
     * Fetches the router's uptime and passes its pieces to the UI thread; the string must contain
     * a "-" followed by a colon-separated time, so "3-12:05:07" splits into parts "3" and
     * "12:05:07" and time parts "12", "05" and "07".
     */
    static void refreshRuntime(PlcHomeActivity activity) {
        activity.mBaseParam.setUserAdminPassword(mUUID, mUserAdminPassword);
        PLCRuntime runtime = activity.mRouterAccessor.execute(mManageDevice, "/view/router?method=get_runtime",
                activity.mBaseParam, PLCRuntime.class);
        if (null != runtime) {
            String[] parts = runtime.getRuntime().split("-");
            String[] timeParts = parts[1].split(":");
            activity.runOnUiThread(new RuntimeTextRunnable(activity, parts, timeParts));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_home_layout);
        // Must be set before initUserInfo, which looks up the relation row by this device's id.
        mManageDevice = RmtApplaction.currentDevice;
        
        /* set up data */
        try {
            // If the lookup throws, the exception is only printed and mUUID and mUserAdminPassword
            // keep whatever values they held before, possibly null.
            initUserInfo();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Built after initUserInfo so it carries this session's UUID and password.
        mBaseParam = new PLCBaseParam(mUUID, mUserAdminPassword);
        mRouterAccessor = new PLCRouterAccessor(this);
        mRefreshAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        mCheckAnim = AnimationUtils.loadAnimation(this, R.anim.scale_check);
        // The durations are set here in code, after loading, so the rotation lasts 5 seconds and
        // each check pulse 1 second.
        mRefreshAnim.setDuration(5000);
        mCheckAnim.setDuration(1000);
        mCheckAnim.setAnimationListener(new HomeAnimationListener(this));
        
        /* set up view */
        mBackIcon = (ImageView) findViewById(R.id.iv_back);
        mLoadFrame = (FrameLayout) findViewById(R.id.layout_rotate_back);
        mSsidText = (TextView) findViewById(R.id.tv_ssid);
        mUpStreamText = (TextView) findViewById(R.id.tv_upstream);
        mDownStreamText = (TextView) findViewById(R.id.tv_downstream);
        mCheckText = (TextView) findViewById(R.id.tv_check);
        mSuperIcon = (ImageView) findViewById(R.id.iv_supervise);
        mUserDevButton = (RelativeLayout) findViewById(R.id.btn_user_device);
        mDnaDevButton = (RelativeLayout) findViewById(R.id.btn_dna_device);
        mNetSetButton = (RelativeLayout) findViewById(R.id.btn_net_setting);
        mCommonSetButton = (RelativeLayout) findViewById(R.id.btn_common_setting);
        mPointIcon = (ImageView) findViewById(R.id.iv_point);
        mDeviceCountText = (TextView) findViewById(R.id.tv_num_device);
        mDnaCountText = (TextView) findViewById(R.id.tv_num_dna);
        mRuntimeText = (TextView) findViewById(R.id.tv_runtime);
        mSettingButton = (ImageView) findViewById(R.id.btn_setting);
        mSettingButton.setOnClickListener(new SettingOpenClickListener(this));
        mBackIcon.setOnClickListener(new BackClickListener2(this));
        mLoadFrame.setOnClickListener(new LoadClickListener(this));
        mUserDevButton.setOnClickListener(new ScanClickListener(this));
        mDnaDevButton.setOnClickListener(new DeviceClickListener(this));
        mNetSetButton.setOnClickListener(new SyncClickListener(this));
        mCommonSetButton.setOnClickListener(new ConfigClickListener(this));
        mSuperIcon.setOnClickListener(new SuperviseClickListener(this));
        
        // Set before the task runs so that a PingThread it starts does not leave its loop at once.
        mIsPingRuning = true;
        new EnablePingTask().execute();
        // Asks DBCopyUnit to copy the asset oui.db under the same name, on every creation of this
        // screen.
        DBCopyUnit lDBCopyUnit = new DBCopyUnit(this);
        lDBCopyUnit.copyAssetDatabase("oui.db", "oui.db");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume; needs mManageDevice and its base info to be non-null.
        mSsidText.setText(mManageDevice.getPlcBaseInfo().getSsid());
        // The null check keeps a resume that follows no pause from scheduling a second timer; the
        // first run is immediate, then every 5000 ms.
        if (null == mInternetTimer) {
            mInternetTimer = new Timer();
            mInternetTimer.schedule(new NetCheckTimerTask(this), 0, 5000);
        }
        if (null == mPingTimer) {
            mPingTimer = new Timer();
            mPingTimer.schedule(new StatusRefreshTask(this), 0, 20000);
        }
        // Reloads the device and blacklist counts on every resume, on a new thread because the
        // calls block.
        new LoadDevicesThread().start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops future runs and nulling lets onResume create a fresh Timer; PingThread
        // is not touched here and keeps polling until onDestroy.
        if (null != mInternetTimer) {
            mInternetTimer.cancel();
            mInternetTimer = null;
        }
        if (null != mPingTimer) {
            mPingTimer.cancel();
            mPingTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends PingThread's loop only after its current sleep and request finish; the thread is
        // not interrupted.
        mIsPingRuning = false;
    }

    /**
     * The password is taken from the device's relation row, or cleared when none exists. A new random UUID
     * is made on every call.
     */
    private void initUserInfo() throws java.sql.SQLException {
        Log.d("_broadlink", "initUserInfo");
        DeviceRelateDao lDeviceRelateDao = new DeviceRelateDao(getHelper());
        Log.d("_broadlink", "deviceRelateDao:" + lDeviceRelateDao);
        DeviceRelateData lDeviceRelateData = lDeviceRelateDao.queryForId(mManageDevice.getId());
        Log.d("_broadlink", "dataRelateData:" + lDeviceRelateData);

        if (lDeviceRelateData != null) {
            mUserAdminPassword = lDeviceRelateData.getPlcAdminPassword();
        } else {
            mUserAdminPassword = null;
        }
        Log.d("_broadlink", "mUserAdminPassword");
        mUUID = UUID.randomUUID().toString();
        Log.d("_broadlink", "mUUID");
    }

    /**
     * Switches the router into ping mode; a non-null reply starts PingThread, while a null one
     * ends the check animation and shows the no-network state.
     */
    final class EnablePingTask extends AsyncTask<Void, Void, BaseResult> {

        @Override
        protected BaseResult doInBackground(Void... params) {
            PLCSetPingParam param = new PLCSetPingParam(mUUID, mUserAdminPassword);
            BaseResult pingBack = mRouterAccessor.execute(mManageDevice, "/admin/ping?method=modify", param,
                    BaseResult.class);
            return pingBack;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            if (null != result) {
                new PingThread().start();
            } else {
                // Undoes what onPreExecute set up, brings the supervise icon back and shows the
                // error text and icon.
                mIsChecking = false;
                mPointIcon.setVisibility(ViewGroup.GONE);
                mPointIcon.clearAnimation();
                mCheckText.clearAnimation();
                mCheckText.setText(R.string.net_state_error);
                mCheckText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wifi_no_net, 0, 0);
                mSuperIcon.setVisibility(ViewGroup.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request; both animations stay on until the failure
            // branch clears them.
            mIsChecking = true;
            mSuperIcon.setVisibility(ViewGroup.GONE);
            mCheckText.setText(R.string.check_net);
            mCheckText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_check_network, 0, 0);
            mPointIcon.setVisibility(ViewGroup.VISIBLE);
            mPointIcon.startAnimation(mRefreshAnim);
            mCheckText.startAnimation(mCheckAnim);
        }

    }

    /**
     * Polls the ping result for as long as mIsPingRuning holds, waiting one second before each
     * request.
     */
    final class PingThread extends Thread {

        // The screen this thread polls for; PingResultPoster posts through its handler.
        final PlcHomeActivity activity = PlcHomeActivity.this;

        @Override
        public final void run() {
            super.run();
            while (mIsPingRuning) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop goes on and sends the request at once.
                    e.printStackTrace();
                }
                PLCGetPingResult pingResult = mRouterAccessor.execute(mManageDevice, "/view/router?method=get_ping",
                        mBaseParam, PLCGetPingResult.class);
                if (null != pingResult) {
                    // A reply with ping 0 is skipped, so the display keeps its last value.
                    if (pingResult.getPing() != 0) {
                        runOnUiThread(new PingResultPoster(this, pingResult));
                    }
                } else {
                    // no answer from the router
                    Message lMessage = new Message();
                    // The loop does not stop after a failed poll; the next request follows one
                    // second later.
                    lMessage.what = 1;
                    mHandler.sendMessage(lMessage);
                }
            }
        }

    }

    /**
     * Loads the online device list page by page and the blacklist, then shows their counts on the
     * UI thread.
     */
    final class LoadDevicesThread extends Thread {

        // The screen this thread loads for; CountUpdater shows the counts on it.
        final PlcHomeActivity activity = PlcHomeActivity.this;

        @Override
        public final void run() {
            super.run();
            // The first page is asked for without an index, and the group value of its reply is
            // taken as the page count.
            PLCGetOnlineParam param = new PLCGetOnlineParam(mUUID, mUserAdminPassword);
            PLCDeviceInfoList deviceList = mRouterAccessor.execute(mManageDevice, "/view/router?method=get_online",
                    param, PLCDeviceInfoList.class);
            PLCBlackInfoList blackList = mRouterAccessor.execute(mManageDevice, "/view/router?method=get_blacklist",
                    mBaseParam, PLCBlackInfoList.class);

            /*
             * check devices
             */
            if (null != deviceList) {
                mDeviceList = deviceList.getList();
                if (0 != deviceList.getGroup()) {
                    int group = deviceList.getGroup();
                    // Pages 2 through group are fetched in order and appended; for a group of 3
                    // this makes two more calls, with index 2 and 3, while a group of 0 or 1 makes
                    // none.
                    for (int i = 2; i <= group; i++) {
                        PLCGetOnlineParam indexParam = new PLCGetOnlineParam(mUUID, mUserAdminPassword);
                        indexParam.setIndex(i);
                        PLCDeviceInfoList resultList = mRouterAccessor.execute(mManageDevice,
                                "/view/router?method=get_online", indexParam, PLCDeviceInfoList.class);
                        // A page that fails, or reports a different group than the first reply,
                        // sets the whole list to null and stops, so a partial list is never kept.
                        if (null != resultList && group == resultList.getGroup()) {
                            // Appends into the list object returned by the first reply's getList.
                            mDeviceList.addAll(resultList.getList());
                        } else {
                            // request error
                            mDeviceList = null;
                            break;
                        }
                    }
                }
            }

            /*
             * check black list
             */
            if (null != blackList) {
                // A failed blacklist fetch leaves the previous static value in place.
                mBlackList = blackList.getList();
            }

            /*
             * change UI
             */
            if (null != mDeviceList && null != mBlackList) {
                // Counts are shown only when both lists exist; either may be left over from an
                // earlier load.
                runOnUiThread(new CountUpdater(this));
            }
        }
    }

    /**
     * Fetches the online device list only when none is held, then opens the DNA device list screen
     * if a list exists.
     */
    final class LoadDnaDeviceTask extends AsyncTask<Void, Void, List<PLCDeviceInfo>> {

        MyProgressDialog progressBar;

        @Override
        protected List<PLCDeviceInfo> doInBackground(Void... params) {
            if (null == mDeviceList) {
                // This fallback sends mBaseParam without an index, so only the first page is
                // loaded.
                PLCDeviceInfoList deviceList = mRouterAccessor.execute(mManageDevice, "/view/router?method=get_online",
                        mBaseParam, PLCDeviceInfoList.class);
                if (null != deviceList) {
                    mDeviceList = deviceList.getList();
                }
            }
            return mDeviceList;
        }

        @Override
        protected void onPostExecute(List<PLCDeviceInfo> result) {
            super.onPostExecute(result);
            progressBar.dismiss();
            // The dialog is dismissed in every case, but no screen is started while this one is
            // finishing or when no list exists.
            if (!isFinishing() && null != result) {
                Intent lIntent = new Intent();
                lIntent.setClass(PlcHomeActivity.this, PlcDnaDeviceListActivity.class);
                startActivity(lIntent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = MyProgressDialog.createDialog(PlcHomeActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressBar.show();
        }

    }

    /**
     * Fetches whichever of mDeviceList and mBlackList is missing, then opens the user device list
     * screen when both are present.
     */
    final class LoadUserDeviceTask extends AsyncTask<Void, Void, List<PLCDeviceInfo>> {

        MyProgressDialog progressBar;

        @Override
        protected List<PLCDeviceInfo> doInBackground(Void... params) {
            Log.d("_broadlink", "GoUserDeviceTask");
            if (null == mDeviceList) {
                PLCDeviceInfoList deviceList = mRouterAccessor.execute(mManageDevice, "/view/router?method=get_online",
                        mBaseParam, PLCDeviceInfoList.class);
                if (null != deviceList) {
                    mDeviceList = deviceList.getList();
                }
            }
            Log.d("_broadlink", "mDeviceList");
            if (null == mBlackList) {
                PLCBlackInfoList blackList = mRouterAccessor.execute(mManageDevice, "/view/router?method=get_blacklist",
                        mBaseParam, PLCBlackInfoList.class);
                if (null != blackList) {
                    mBlackList = blackList.getList();
                }
            }
            Log.d("_broadlink", "mBlackList");
            // The result is always null; onPostExecute checks the static fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(List<PLCDeviceInfo> result) {
            super.onPostExecute(result);
            progressBar.dismiss();
            if (!isFinishing() && null != mDeviceList && null != mBlackList) {
                Intent lIntent = new Intent();
                lIntent.setClass(PlcHomeActivity.this, PlcUserDeviceListActivity.class);
                startActivity(lIntent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = MyProgressDialog.createDialog(PlcHomeActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressBar.show();
        }

    }
    
    /**
     * Fetches WLAN info, WLAN enable state and WAN info in a chain, each only after the previous
     * reply arrived, and passes all three to the network setting screen.
     */
    final class LoadNetSettingTask extends AsyncTask<Void, Void, Void> {
        
        PLCWlanInfo mWlanInfo;
        
        PLCWlanEnable mWlanEnable;
        
        PLCWanInfo mWanInfo;
        
        MyProgressDialog progressBar;

        @Override
        protected Void doInBackground(Void... params) {
            mWlanInfo = mRouterAccessor.execute(mManageDevice, "/view/wlan?method=info", 
                    mBaseParam, PLCWlanInfo.class);
            if (null != mWlanInfo) {
                mWlanEnable = mRouterAccessor.execute(mManageDevice, "/view/router?method=get_wl_en", 
                        mBaseParam, PLCWlanEnable.class);
                if (null != mWlanEnable) {
                    mWanInfo = mRouterAccessor.execute(mManageDevice, "/view/wan?method=info", 
                            mBaseParam, PLCWanInfo.class);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.dismiss();
            if (!isFinishing() && null != mWlanInfo && null != mWlanEnable && null != mWanInfo) {
                Intent lIntent = new Intent();
                lIntent.setClass(PlcHomeActivity.this, PlcNetSettingActivity.class);
                // The replies travel as intent extras under the keys INTENT_ACTION, INTENT_TYPE
                // and INTENT_CONFIG, which putExtra accepts only for Serializable or Parcelable
                // objects.
                lIntent.putExtra("INTENT_ACTION", mWlanInfo);
                lIntent.putExtra("INTENT_TYPE", mWlanEnable);
                lIntent.putExtra("INTENT_CONFIG", mWanInfo);
                startActivity(lIntent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = MyProgressDialog.createDialog(PlcHomeActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressBar.show();
        }
        
    }
    
    /**
     * Requests QoS and power settings, always both, and opens the common setting screen with them
     * as extras only when both replies arrived.
     */
    final class LoadCommonSetTask extends AsyncTask<Void, Void, Void> {
        
        PLCTotalQos mTotalQos;
        
        PLCPowerResult mPowerResult;
        
        MyProgressDialog progressBar;

        @Override
        protected Void doInBackground(Void... params) {
            mTotalQos = mRouterAccessor.execute(mManageDevice, "/view/router?method=get_qos", 
                    mBaseParam, PLCTotalQos.class);
            mPowerResult = mRouterAccessor.execute(mManageDevice, "/view/router?method=get_power", 
                    mBaseParam, PLCPowerResult.class);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.dismiss();
            if (null != mTotalQos && null != mPowerResult) {
                Intent lIntent = new Intent();
                lIntent.setClass(PlcHomeActivity.this, PlcCommonSetActivity.class);
                lIntent.putExtra("INTENT_ACTION", mTotalQos);
                lIntent.putExtra("INTENT_TYPE", mPowerResult);
                startActivity(lIntent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = MyProgressDialog.createDialog(PlcHomeActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressBar.show();
        }
        
    }

}
