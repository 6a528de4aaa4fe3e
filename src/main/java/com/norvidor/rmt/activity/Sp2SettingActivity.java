/*
 * Settings screen for the smart plug held in RmtApplaction.currentDevice. onCreate binds the
 * views, gives each row a listener object built with this activity, and shows or hides rows by
 * device type, locale and the app-wide push setting. onResume restarts networking, reloads devices
 * from the database and calls refreshViews to redraw the switches from device and stored state.
 * QueryStateTask reads the firmware version and then the follow state, while ToggleStateTask asks
 * for the opposite state; both share pushEnabled and pushSwitch with the activity. The static
 * helpers toggleDeviceLock and toggleShortcut take the activity as a parameter and act on its
 * device field.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLDeviceInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.V2VersionInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.WinxinGetDeviceidAndQrticketResult;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * Sp2设备设置界面
 * Sp2 settings screen
 */
public class Sp2SettingActivity extends TitleActivity {

	/**
	 * These rows are shown or hidden per device type in onCreate and refreshViews, so their layout
	 * defaults decide what types outside the listed checks see.
	 */
	private RelativeLayout deviceInfoLayout;
	private RelativeLayout autoSaveLayout;
	private RelativeLayout electricityLayout;
	private RelativeLayout firmwareUpdateLayout;
	private RelativeLayout createQrLayout;
	private ImageView deviceLockSwitch;
	private ImageView pushSwitch;
	private TextView pushHint;
	private RelativeLayout pushMessageLayout;
	private RelativeLayout queryQrcodeLayout;
	ImageView showStateSwitch;
	ImageView createShortcutSwitch;
	private RelativeLayout daylightSavingLayout;
	private RelativeLayout randomLayout;
	private RelativeLayout phoneChargeLayout;
	private ImageView deviceIcon;
	private TextView deviceNameText;
	
	/**
	 * Assigned in onCreate from the application-wide current device and read by the static helpers
	 * and both tasks, so it must be set before any listener or task runs.
	 */
	ManageDevice device;
	SettingUnit settingUnit;
	private ImageHelper imageLoader;
	WinxinGetDeviceidAndQrticketResult qrTicketResult;
	
	/**
	 * Starts true and mirrors the push switch. QueryStateTask sets it from the server answer, and
	 * ToggleStateTask requests its opposite and flips it only on success.
	 */
	private boolean pushEnabled = true;
	/**
	 * Stays -1 unless QueryStateTask receives and parses a version reply.
	 */
	int deviceVersion = -1;

	/**
	 * 打开界面（向上滚动动画）
	 */
	static void startActivityWithRollAnim(Sp2SettingActivity activity, Class activityClass) {
		// Explicit intent to activityClass; the transition override right after startActivity
		// makes the new screen roll up instead of using the default animation.
		Intent intent = new Intent();
		intent.setClass(activity, activityClass);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}

	/**
	 * 切换面板锁定状态
	 */
	static void toggleDeviceLock(Sp2SettingActivity activity) {
		BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
		DeviceDataSender sender = new DeviceDataSender();
		BLDeviceInfo info = new BLDeviceInfo();
		// Inverts the lock: 1 becomes 0, and any other value, such as 0, becomes 1.
		if (activity.device.getDeviceLock() == 1) {
			info.deviceLock = 0;
		} else {
			info.deviceLock = 1;
		}
		// The set-info packet carries the name together with the lock flag, so the current name is
		// re-sent as UTF-8 bytes; UTF-8 is a charset every Java runtime must support, so the catch
		// only logs.
		try {
			info.deviceName = activity.device.getDeviceName().getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The device record itself is not changed here; the packet is sent asynchronously and
		// SaveDeviceCallback receives info holding the requested values.
		byte[] data = dataParse.BLSetV2DeviceInfoBytes(info);
		sender.send(activity.device, data, new SaveDeviceCallback(activity, info));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp2_setting_layout);
		
		// Taken from a static on the application; a null current device would make the first
		// getDeviceType call below throw.
		device = RmtApplaction.currentDevice;

		// Types that use the white title on the sp_mini background. The range test is exclusive,
		// so 30500 matches while 30000 and 31000 do not.
		if (device.getDeviceType() == DeviceType.SP_MINI || device.getDeviceType() == DeviceType.SP_MINI_V2 || device.getDeviceType() == DeviceType.SP_MINI_HYC || device.getDeviceType() == DeviceType.SP3S_EU || device.getDeviceType()==DeviceType.SP3S_US || device.getDeviceType()==DeviceType.SP_MINI_PLUS2 || device.getDeviceType() ==DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType() ==DeviceType.HONYAR_SP2_16A_2 || (device.getDeviceType()>30000 && device.getDeviceType() <31000)  || device.getDeviceType() == DeviceType.SP_MINI_PLUS  || device.getDeviceType() == DeviceType.SP_MINI_CC) {
			setTitle(R.string.more_set, R.color.white);
			setBackVisible(R.drawable.back_white, R.color.white, R.string.back);
			setBodyBackGround(R.color.sp_mini_bg);
		} else {
			setTitle(R.string.more_set);
			setBackVisible();
		}
		
		// Per-screen setting store, used for the show-state switch; push uses the global
		// RmtApplaction.settingUnit instead.
		settingUnit = new SettingUnit(this);
		imageLoader = ImageHelper.getInstance(this);

		deviceInfoLayout = (RelativeLayout) findViewById(R.id.device_info_layout);
		autoSaveLayout = (RelativeLayout) findViewById(R.id.set_auto_save_layout);
		electricityLayout = (RelativeLayout) findViewById(R.id.set_electricity_layout);
		firmwareUpdateLayout = (RelativeLayout) findViewById(R.id.set_firmware_update_layout);
		createQrLayout = (RelativeLayout) findViewById(R.id.create_qr_layout);
		queryQrcodeLayout = (RelativeLayout) findViewById(R.id.query_qrcode_layout);
		daylightSavingLayout = (RelativeLayout) findViewById(R.id.daylight_saving_time_layout);
		randomLayout = (RelativeLayout) findViewById(R.id.set_random_layout);
		phoneChargeLayout = (RelativeLayout) findViewById(R.id.phone_charge_layout);
		deviceLockSwitch = (ImageView) findViewById(R.id.btn_device_lock_enable);
		pushSwitch = (ImageView) findViewById(R.id.btn_push_enable);
		pushHint = (TextView) findViewById(R.id.push_hint);
		pushMessageLayout = (RelativeLayout) findViewById(R.id.push_message_layout);
		showStateSwitch = (ImageView) findViewById(R.id.btn_show_state);
		createShortcutSwitch = (ImageView) findViewById(R.id.create_shortcut);
		deviceIcon = (ImageView) findViewById(R.id.device_icon);
		deviceNameText = (TextView) findViewById(R.id.device_name);
		
		// Each listener receives this activity so it can reach its fields and static helpers such
		// as toggleDeviceLock and toggleShortcut.
		showStateSwitch.setOnClickListener(new SettingSwitchClickListener(this));
		deviceLockSwitch.setOnClickListener(new SettingPrimaryClickListener(this));
		deviceInfoLayout.setOnClickListener(new EditDeviceClickListener(this));
		createShortcutSwitch.setOnClickListener(new SettingSecondaryClickListener(this));
		autoSaveLayout.setOnClickListener(new AutoSaveClickListener2(this));
		electricityLayout.setOnClickListener(new PowerInfoClickListener(this));
		pushSwitch.setOnClickListener(new TaskStartClickListener(this));
		firmwareUpdateLayout.setOnClickListener(new FirmwareUpdateClickListener(this));
		createQrLayout.setOnClickListener(new WeixinControlListClickListener(this));
		queryQrcodeLayout.setOnClickListener(new WeixinQrClickListener(this));
		daylightSavingLayout.setOnClickListener(new DayLightSavingClickListener(this));
		randomLayout.setOnClickListener(new RandomTimeClickListener(this));
		phoneChargeLayout.setOnClickListener(new PhoneChargeClickListener(this));
		
		// Unlike the title check above, this list leaves out SP_MINI, so SP_MINI gets the white
		// title but neither the random nor the phone-charge row.
		if (device.getDeviceType() == DeviceType.SP_MINI_V2 || device.getDeviceType() == DeviceType.SP_MINI_HYC || device.getDeviceType() == DeviceType.SP3S_EU || device.getDeviceType()==DeviceType.SP3S_US || device.getDeviceType()==DeviceType.SP_MINI_PLUS2 || device.getDeviceType() ==DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType() ==DeviceType.HONYAR_SP2_16A_2 || device.getDeviceType() ==DeviceType.SP_MINI_PLUS || (device.getDeviceType()>30000 && device.getDeviceType() <31000) || device.getDeviceType() == DeviceType.SP_MINI_CC) {
			randomLayout.setVisibility(View.VISIBLE);
			phoneChargeLayout.setVisibility(View.VISIBLE);
		}
		
		// The QR row appears only for a Chinese locale outside Hong Kong and Taiwan and only for
		// these four types; otherwise it is hidden explicitly.
		if (AppHelper.isChinese(this) && !AppHelper.isHongKong(this) && !AppHelper.isTaiwan(this) && (device.getDeviceType() == DeviceType.SP_MINI || device.getDeviceType() == DeviceType.SP_MINI_V2 || device.getDeviceType() == DeviceType.SP2 || device.getDeviceType() == DeviceType.SP_MINI_CC)) {
			createQrLayout.setVisibility(View.VISIBLE);
		} else {
			createQrLayout.setVisibility(View.GONE);
		}

		// SP_MINI_NEO gets the random row but not the phone-charge row.
		if (device.getDeviceType() == DeviceType.SP_MINI_NEO) {
			randomLayout.setVisibility(View.VISIBLE);
		}

		// For the HONYAR and SP3S/SP_MINI_PLUS2 types the push row is hidden whatever the setting.
		// For other types, push on draws the switch on and starts a server query that may turn it
		// off; push off shows the hint and skips the query.
		if (RmtApplaction.settingUnit.isPushMessage()) {
			if (device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2 || device.getDeviceType() == DeviceType.SP3S_EU || device.getDeviceType()==DeviceType.SP3S_US || device.getDeviceType()==DeviceType.SP_MINI_PLUS2) {
				pushMessageLayout.setVisibility(View.GONE);
				pushHint.setVisibility(View.GONE);
			} else {
				pushHint.setVisibility(View.GONE);
				pushSwitch.setImageResource(R.drawable.switch_on);
				new QueryStateTask().execute();
			}
		} else {
			if (device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2 || device.getDeviceType() == DeviceType.SP3S_EU || device.getDeviceType()==DeviceType.SP3S_US || device.getDeviceType()==DeviceType.SP_MINI_PLUS2) {
				pushMessageLayout.setVisibility(View.GONE);
				pushHint.setVisibility(View.GONE);
			} else {
				pushHint.setVisibility(View.VISIBLE);
				pushSwitch.setImageResource(R.drawable.switch_off);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// A null network unit means the SDK was never started, so it is initialised; otherwise the
		// existing unit is restarted.
		if (RmtApplaction.networkUnit == null) {
			mApplication.initBlSdk();
		} else {
			RmtApplaction.networkUnit.networkRestart();
		}
		
		mApplication.reloadDevicesFromDb();
        
		// Runs on every resume, so switches changed on other screens are redrawn when the user
		// returns.
		refreshViews();
	}
	
	/**
	 * 刷新界面
	 */
	final void refreshViews() {
		// 锁定后面板
		if (device.getDeviceLock() == 1) {
			// Only a lock value of 1 shows the switch on.
			deviceLockSwitch.setImageResource(R.drawable.switch_on);
		} else {
			deviceLockSwitch.setImageResource(R.drawable.switch_off);
		}
		
		if (settingUnit.isShowState()) {
			showStateSwitch.setImageResource(R.drawable.switch_on);
		} else {
			showStateSwitch.setImageResource(R.drawable.switch_off);
		}
		// 创建快捷方式
		try {
			// Uses the same device id and 0L key as toggleShortcut, so both agree on existence; on
			// a SQL error the switch keeps its previous image.
			ShortcutDataDao dao = new ShortcutDataDao(getHelper());
			if (dao.shortcutExist(device.getId(), 0L)) {
				createShortcutSwitch.setImageResource(R.drawable.switch_on);
			} else {
				createShortcutSwitch.setImageResource(R.drawable.switch_off);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		deviceNameText.setText(device.getDeviceName());
		// For a MAC of ab, the path is DEVICE_ICON_PATH, a separator, then ab.png;
		// IconLoadingListener handles the load result.
		imageLoader.displayImageWithListener(deviceIcon, Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + ".png", new IconLoadingListener(this));
		
		// This method only hides rows and never shows them again, so a hidden row stays hidden
		// across resumes.
		if (device.getDeviceType() == DeviceType.SP_MINI || device.getDeviceType() == DeviceType.SP_MINI_V2 || device.getDeviceType() == DeviceType.SP_MINI_HYC || device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2|| device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2 || device.getDeviceType() ==DeviceType.SP_MINI_CC || (device.getDeviceType()>30000 && device.getDeviceType() <31000)) {
			autoSaveLayout.setVisibility(View.GONE);
			electricityLayout.setVisibility(View.GONE);
		}
		
		// These types keep the electricity row and hide only auto save.
		if (device.getDeviceType() == DeviceType.SP3S_EU || device.getDeviceType()==DeviceType.SP3S_US || device.getDeviceType()==DeviceType.SP_MINI_PLUS2) {
			autoSaveLayout.setVisibility(View.GONE);
		}
		
		// Shown only for SP_MINI_CC in a non-Chinese locale, and never hidden here.
		if (!AppHelper.isChinese(this) && device.getDeviceType() == DeviceType.SP_MINI_CC) {
			daylightSavingLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 创建或删除快捷方式，并刷新开关
	 */
	static void toggleShortcut(Sp2SettingActivity activity) {
		try {
			ShortcutDataDao dao = new ShortcutDataDao(activity.getHelper());
			// A false return from createShortcut leads to a delete, so the call toggles the
			// shortcut; the switch is then drawn from a fresh existence query rather than from the
			// assumed result.
			if (!dao.createShortcut(activity.device.getId(), 0L)) {
				dao.deleteShortcut(activity.device.getId(), 0L);
			}
			if (dao.shortcutExist(activity.device.getId(), 0L)) {
				activity.createShortcutSwitch.setImageResource(R.drawable.switch_on);
			} else {
				activity.createShortcutSwitch.setImageResource(R.drawable.switch_off);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询状态
	 */
	final class QueryStateTask extends AsyncTask<Void, Void, Integer> {

		MyProgressDialog progressDialog;

		@Override
		protected Integer doInBackground(Void... params) {
			
			// 0 means failure, which also covers cancellation and a missing network unit, and
			// onPostExecute shows it as off.
			int ret = 0;
			
			BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
			if (!isCancelled() && RmtApplaction.networkUnit != null) {
				// The follow state is queried only after the device answers the version request
				// with result code 0 and a reply that parses.
				SendDataResultInfo rsp = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParse.v2GetDeviceVersionInfo(), 1, 3, 3);
				if (rsp != null && rsp.getResultCode() == 0) {
					V2VersionInfo v2Version = dataParse.v2DeviceVersionParse(rsp.data);
					if (v2Version != null) {
						// Written from the background thread.
						deviceVersion = v2Version.localVersion;
						ret = RmtApplaction.aliPushUnit.queryFollowState(device.getDeviceMac());
					}
				}
			}
			
			return ret;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			
			// The dialog was created in onPreExecute on the UI thread, so it exists here.
			progressDialog.dismiss();
			
			// Only 1 means following. 2, the failure value 0 and any other code all show off.
			if (result == 1) {
				pushEnabled = true;
				pushSwitch.setImageResource(R.drawable.switch_on);
			} else if (result == 2) {
				pushEnabled = false;
				pushSwitch.setImageResource(R.drawable.switch_off);
			} else {
				pushEnabled = false;
				pushSwitch.setImageResource(R.drawable.switch_off);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is set up before doInBackground starts, with the query_state message.
			progressDialog = MyProgressDialog.show(Sp2SettingActivity.this);
			MyProgressDialog.setMessage(R.string.query_state);
			progressDialog.show();
		}
	}
	
	/**
	 * 修改状态
	 */
	final class ToggleStateTask extends AsyncTask<Void, Void, Boolean> {

		MyProgressDialog progressDialog;

		@Override
		protected Boolean doInBackground(Void... params) {
			// Asks for the opposite of the current flag. The flag itself only changes in
			// onPostExecute, on the UI thread.
			return RmtApplaction.aliPushUnit.followDevice(device.getDeviceMac(), !pushEnabled);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

			// On failure there is no toast, and both the flag and the switch keep their old state.
			if (result) {
				AppHelper.showToast(Sp2SettingActivity.this, R.string.set_success);
				if (pushEnabled) {
					pushEnabled = false;
					pushSwitch.setImageResource(R.drawable.switch_off);
				} else {
					pushEnabled = true;
					pushSwitch.setImageResource(R.drawable.switch_on);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Same dialog pattern as QueryStateTask, using the setting message.
			progressDialog = MyProgressDialog.show(Sp2SettingActivity.this);
			MyProgressDialog.setMessage(R.string.setting);
			progressDialog.show();
		}
	}
}
