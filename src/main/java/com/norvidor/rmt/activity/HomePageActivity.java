/*
 * Builds the home screen on the sliding-menu base. onCreate puts a HomeFragment in the content
 * frame and wires the title and add-panel buttons to listener objects that receive this activity.
 * When the shared RmtApplaction.deviceList holds exactly one device, onCreate refreshes that
 * device by its type, with a callback per type. handleIntent runs from both onCreate and
 * onNewIntent and may start Wi-Fi configuration or reload the home image. onResume registers a
 * device-delete receiver, which onPause unregisters, and rebuilds the device list when it is
 * empty. A second back press finishes the activity and tears down the network unit.
 */
package com.norvidor.rmt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.broadlink.blnetworkunit.ScanDevice;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.fragment.HomeFragment;
import com.norvidor.rmt.udp.DeviceOperator;

import java.sql.SQLException;
import java.util.List;
import java.util.Timer;

public class HomePageActivity extends HomePageBaseActivity {

	/**
	 * Runs the fragment's shortcut refresh when the device-delete action arrives; it is registered
	 * in onResume and unregistered in onPause, so it fires only between those calls.
	 */
	final class DeviceDeleteReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.norvidor.neutralapp.intent.action.DEVICED_DELETE")) {
            	// ShortcutRefreshThread is an inner class of HomeFragment, so it is created through
            	// the fragment instance.
            	homeFragment.new ShortcutRefreshThread().start();
            }
        }
    }

	private HomeFragment homeFragment;
	/**
	 * One instance per activity, so the object passed to unregisterReceiver in onPause is the same
	 * one registered in onResume.
	 */
	private DeviceDeleteReceiver deviceDeleteReceiver = new DeviceDeleteReceiver();
	private Timer exitTimer;
    /**
     * Set by the first back press; while it is true, the next back press finishes the activity
     * instead of showing the toast again.
     */
    boolean exitPending;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the transaction and before handleIntent, because both handleIntent and
		// the delete receiver dereference homeFragment.
		this.homeFragment = new HomeFragment();

		// With margin mode, the above view only starts a menu drag from near the screen edge, so
		// swipes on the home content stay with the content.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		// The overridden setContentView inflates this layout into bodyContainer rather than
		// replacing the window content; content_frame must come from this layout for the replace
		// below to find it.
		setContentView(R.layout.home_base_page_layout);
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, this.homeFragment).commit();

		this.leftMenuButton.setVisibility(View.VISIBLE);
		this.deviceButton.setVisibility(View.VISIBLE);

		// Each listener receives this activity instance, so its click handling can act on this
		// screen.
		this.leftMenuButton.setOnClickListener(new HomePageRefreshClick(this));
		this.deviceButton.setOnClickListener(new HomeDrawerShowClick(this));

		this.addRemoteButton.setOnClickListener(new HomeSceneListClick(this));

		this.addScreenButton.setOnClickListener(new HomeAddSceneClick(this));

		this.addDeviceButton.setOnClickListener(new HomeWifiConfigClick(this));

		this.deviceListButton.setOnClickListener(new HomeDeviceListClick(this));

		RmtApplaction.settingUnit.saveAppVersion();

		// Handles the launching intent here; intents delivered to an existing instance go through
		// onNewIntent instead.
		this.handleIntent(getIntent());

		// a single known device is refreshed and opened directly
		try {
			// Only exactly one known device is opened automatically; with zero or several devices
			// the home screen just shows. The type checks run in order and the first match wins,
			// so each device takes one refresh path whose callback opens its screen.
			if (RmtApplaction.deviceList.size() == 1) {
				ManageDevice device = RmtApplaction.deviceList.get(0);
				DeviceOperator deviceOperator = new DeviceOperator(this, getDatabaseHelper());
				if (device.getDeviceType() == DeviceType.RM1) {
					deviceOperator.refreshDeviceInfo(device, new HomeDeviceOpenRmTempA(this));
				} else if (device.getDeviceType() == DeviceType.RM2 || device.getDeviceType() == DeviceType.RM_MINI
						|| device.getDeviceType() == DeviceType.RM_MINI_R2 || device.getDeviceType() == DeviceType.RM_MINI_SHATE
						|| device.getDeviceType() == DeviceType.RM2_HOME_PLUS || device.getDeviceType() == DeviceType.RM2_HOME_PLUS_GDT
						|| device.getDeviceType() == DeviceType.RM2_PRO_PLUS || device.getDeviceType() == DeviceType.RM2_PRO_PLUS_HYC
						|| device.getDeviceType() == DeviceType.RM2_PRO_PLUS2 || device.getDeviceType() == DeviceType.RM2_PRO_PLUS_300
						|| device.getDeviceType() == DeviceType.RM2_PRO_PLUS3 || device.getDeviceType() == DeviceType.RM2_PRO_PLUS_R1
						|| device.getDeviceType() == DeviceType.RM_PRO_PHICOMM) {
					deviceOperator.refreshRm2(device, new HomeDeviceOpenRmTempB(this));
				} else if (device != null && device.getDeviceType() == DeviceType.SP1) {
					deviceOperator.refreshDeviceWithShortcut(device, new HomeDeviceOpenSp1(this));
				} else if (device != null && (device.getDeviceType() == DeviceType.SP2
						|| device.getDeviceType() == DeviceType.SP_MINI
						|| device.getDeviceType() == DeviceType.HONYAR_SP2_10A
						|| device.getDeviceType() == DeviceType.HONYAR_SP2_16A
						)) {
					deviceOperator.refreshSp2(device, new HomeDeviceOpenByType(this));
				} else if (device.getDeviceType() == DeviceType.SP_MINI_V2 || device.getDeviceType() == DeviceType.SP_MINI_HYC
						|| device.getDeviceType() == DeviceType.SP3S_EU || device.getDeviceType() == DeviceType.SP3S_US
						|| device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2
						|| device.getDeviceType() == DeviceType.SP_MINI_HAIBEI || device.getDeviceType() == DeviceType.SP_MINI_KPL
						|| device.getDeviceType() == DeviceType.SP_MINI_NEO || device.getDeviceType() == DeviceType.SP_MINI_PHICOMM
						|| device.getDeviceType() == DeviceType.SP_MINI_CC || device.getDeviceType() == DeviceType.SP_MINI_PLUS) {
					deviceOperator.refreshSpmini(device, new HomeDeviceOpenSpMini(this));
				} else if (device != null && device.getDeviceType() == DeviceType.A1) {
					deviceOperator.refreshBLeAir(device, new HomeDeviceOpenA1(this));
				} else if (device != null && device.getDeviceType() == DeviceType.SMART_LIGHT) {
					deviceOperator.queryLightState(device, new HomeDeviceOpenSmartLight(this));
				} else if (device != null && (device.getDeviceType() == DeviceType.DOOYA_CURTAIN
						|| device.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2
						|| device.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW)) {
					deviceOperator.sendDooyaControl(device, new HomeDeviceOpenDooya(this));
				} else if (device != null && device.getDeviceType() == DeviceType.M1) {
					// M1 and CAMERA devices only get a not-supported toast and open nothing.
					AppHelper.showToastRes(RmtApplaction.appContext, R.string.str_not_support);
				} else if (device != null && device.getDeviceType() == DeviceType.CAMERA) {
					AppHelper.showToastRes(RmtApplaction.appContext, R.string.str_not_support);
				} else if (device != null && DeviceType.isSecureSerials(device.getDeviceType())) {
					deviceOperator.refreshS1Sensors(device, new HomeDeviceOpenS1(this));
				}  else if (device != null && (device.getDeviceType() == DeviceType.PLC || device.getDeviceType() == DeviceType.PLCV2)) {
					deviceOperator.refreshPlc(device, new HomeDeviceOpenPlc(this));
				}  else if (device.getDeviceType() == DeviceType.HONYAR_SWITCH1 || device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
					deviceOperator.refreshHoneyWell(device, new HomeDeviceOpenHonyar(this));
				} else if (device != null && device.getDeviceType() < 10000) {
					DeviceRelateDao deviceRelateDao = new DeviceRelateDao(getDatabaseHelper());
					DeviceRelateData deviceRelateData = deviceRelateDao.queryForId(device.getId());
					if (deviceRelateData != null && deviceRelateData.getData2() != null
							&& deviceRelateData.getData2().equals("0")) {
						deviceOperator.refreshSuperAc(device, new HomeDeviceOpenSuperAc(this));
					} else if ((deviceRelateData != null && deviceRelateData.getData2() != null
							&& deviceRelateData.getData2().equals("1"))) {
						deviceOperator.refreshSuperAir(device, new HomeDeviceOpenSuperAppAir(this));
					}
				}
			}
		} catch (Exception e) {
			// Any failure during the auto-open is only logged, so the activity still adds itself
			// to the application's activity stack below.
			Log.e(getPackageName(), e.getMessage(), e);
		}
		((RmtApplaction) getApplication()).activityStack.add(this);
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows the content view first, closing any open side menu, before the new intent is
        // handled.
        getSlidingMenu().showContent(true);
        handleIntent(intent);
    }

    /**
     * An INTENT_CONFIG extra of 2 starts Wi-Fi setup unless allow_skip_login in the
     * is_allow_skip_login preferences is true. In that case the else-if still tests for 3, so
     * nothing happens. An extra of 3 reloads the fragment's home image whatever the preference
     * says. A missing extra defaults to 0 and does nothing.
     */
    private void handleIntent(Intent intent) {
    	SharedPreferences preferences = RmtApplaction.settingUnit.context.getSharedPreferences("is_allow_skip_login", Context.MODE_PRIVATE);
    	Log.e("echo", "isAllowLoginSkiped? xml said : " + preferences.getBoolean("allow_skip_login", false));
        if (!preferences.getBoolean("allow_skip_login", false) && intent.getIntExtra("INTENT_CONFIG", 0) == 2) {
            Intent cIntent = new Intent();
            // When RmtApplaction.isScanPaused is set, the fast configuration screen is chosen;
            // otherwise the regular one.
            if (RmtApplaction.isScanPaused) {
            	cIntent.setClass(HomePageActivity.this, WifiFastConfigActivity.class);
            } else {
            	cIntent.setClass(HomePageActivity.this, WifiConfigActivity.class);
            }
            HomePageActivity.this.startActivity(cIntent);
            overridePendingTransition(R.anim.roll_up, R.anim.roll);

        } else if (intent.getIntExtra("INTENT_CONFIG", 0) == 3) {
        	homeFragment.loadHomeImage();
        }
    }

	/**
	 * The device is handed over through RmtApplaction.currentDevice rather than intent extras, so
	 * it is set before the screen starts.
	 */
	void openDeviceControl(ManageDevice device, Class cls) {
		RmtApplaction.currentDevice = device;
		Intent intent = new Intent();
		intent.setClass(this, cls);
		this.startActivity(intent);
		// Must follow startActivity, because the roll animations apply to the transition that was
		// just started.
		overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}

	<T> void openActivity(Class<T> cls) {
		// Starts cls with the default transition and also hides addLayout, the popup panel that
		// dispatchTouchEvent in the title activity closes on outside touches.
		Intent oIntent = new Intent();
		oIntent.setClass(this, cls);
		this.startActivity(oIntent);
		this.addLayout.setVisibility(View.GONE);
	}

	/**
	 * The first press sets exitPending, shows the toast and schedules HomeRefreshTimerTask one
	 * second later. Any earlier timer is cancelled first, so only one task is pending. A press
	 * while exitPending is true finishes the activity. Network teardown and clearAppState run only
	 * when networkUnit is non-null. Setting it to null makes a later onResume with an empty device
	 * list call initBlSdk.
	 */
	@Override
    public void onBackPressed() {
        if (exitPending) {
            this.finish();
            if (RmtApplaction.networkUnit != null) {
            	RmtApplaction.networkUnit.networkDestory();
                RmtApplaction.networkUnit = null;
                app.clearAppState();
            }
        } else {
            exitPending = true;
            // The toast is skipped if the activity is already finishing.
            if (!this.isFinishing()) {
                Toast.makeText(this, R.string.double_click_exit, Toast.LENGTH_SHORT).show();
            }
            if (exitTimer != null) exitTimer.cancel();
            exitTimer = new Timer();
            exitTimer.schedule(new HomeRefreshTimerTask(this), 1000);
        }
    }

	/**
	 * Registers the receiver on every resume, matched by the unregister in onPause. An empty
	 * deviceList triggers a full reload: the network unit is started or restarted, probing
	 * restarts, and every stored ManageDevice is copied into a ScanDevice and added to the network
	 * unit.
	 */
	@Override
    public void onResume() {
		super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norvidor.neutralapp.intent.action.DEVICED_DELETE");
        this.registerReceiver(deviceDeleteReceiver, intentFilter);

        if (RmtApplaction.deviceList.isEmpty()) {
            if (RmtApplaction.networkUnit == null) {
               	app.initBlSdk();
            } else {
            	RmtApplaction.networkUnit.networkRestart();
            }
            // Called on RmtApplaction.networkUnit in both branches above, so it relies on that
            // field being set at this point.
            RmtApplaction.networkUnit.probeRestart();
            try {
                ManageDeviceDao deviceDao = new ManageDeviceDao(getDatabaseHelper());
                RmtApplaction.deviceList.clear();
                RmtApplaction.deviceList.addAll(deviceDao.queryForAll());
                for (ManageDevice device : RmtApplaction.deviceList) {
                    ScanDevice cbb = new ScanDevice();
                    cbb.deviceName = device.getActualDeviceName();
                    cbb.deviceType = device.getDeviceType();
                    cbb.id = device.getTerminalId();
                    cbb.lock = device.getDeviceLock();
                    cbb.mac = device.getDeviceMac();
                    cbb.password = device.getDevicePassword();
                    cbb.publicKey = device.getPublicKey();
                    // The int is narrowed to short, so values outside the short range wrap around,
                    // for example 40000 becomes -25536.
                    cbb.subDevice = (short) device.getSubDevice();
                    RmtApplaction.networkUnit.addDevice(cbb);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, because Android rejects unregistering a
        // receiver that is not currently registered.
        this.unregisterReceiver(deviceDeleteReceiver);
    }

	/**
	 * Looks up the RM devices in the database. None shows a no_rm toast. One is refreshed
	 * directly, with the RM1 path or else the RM2 path. Several open RmListActivity through
	 * openActivity, which also hides the add panel. SQL errors are only printed.
	 */
	void openRmDevice() {
		try {
			List<ManageDevice> rmList = new ManageDeviceDao(getDatabaseHelper()).queryRm();
			if (rmList.isEmpty()) {
				AppHelper.showToastRes(this, R.string.no_rm);
			} else if (rmList.size() == 1) {
				ManageDevice device = rmList.get(0);
				DeviceOperator deviceOperator = new DeviceOperator(this, getDatabaseHelper());
				if (device.getDeviceType() == DeviceType.RM1) {
					deviceOperator.refreshDeviceInfo(device, new HomeAddRmTempClick(this));
				} else {
					deviceOperator.refreshRm2(device, new HomeAddRmTempClickTwo(this));
				}
			} else {
				openActivity(RmListActivity.class);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
